package android.support.v7.c;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;

public abstract class a {
    private Object a;
    private boolean b;

    public abstract MenuInflater a();

    public abstract void a(int resId);

    public abstract void a(View view);

    public abstract void a(CharSequence text);

    /**
     * Stores an arbitrary tag, returned unchanged by j().
     */
    public void a(Object tag) {
        this.a = tag;
    }

    /**
     * Read back by k(); false until set.
     */
    public void a(boolean optional) {
        this.b = optional;
    }

    public abstract Menu b();

    public abstract void b(int resId);

    public abstract void b(CharSequence text);

    public abstract void c();

    public abstract void d();

    public abstract CharSequence f();

    public abstract CharSequence g();

    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean h() {
        return false;
    }

    public abstract View i();

    public Object j() {
        return this.a;
    }

    public boolean k() {
        return this.b;
    }
}
