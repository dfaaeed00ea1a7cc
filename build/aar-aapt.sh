#!/usr/bin/env bash
# Puts each AAR's classes on the class path (target/classes), collects AAR resources and
# runs aapt once to make R for the app and for each library package that has resources.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes" "$out/aar-res" "$out/generated-sources/r" src/main/assets
res_args=() packages=()
for aar in "$out"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  if unzip -l "$aar" classes.jar >/dev/null 2>&1; then
    unzip -o -q "$aar" classes.jar -d "$out/aar-res/$name"
    unzip -o -q "$out/aar-res/$name/classes.jar" -d "$out/classes"
  fi
  if unzip -l "$aar" 'res/*' >/dev/null 2>&1; then
    unzip -o -q "$aar" 'res/*' AndroidManifest.xml -d "$out/aar-res/$name"
    res_args+=(-S "$out/aar-res/$name/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/aar-res/$name/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$out/generated-sources/r" -F "$out/resources.ap_" \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk ${extra:+--extra-packages "$extra"}
