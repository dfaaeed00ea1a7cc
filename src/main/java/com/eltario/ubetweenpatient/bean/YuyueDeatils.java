package com.eltario.ubetweenpatient.bean;

/**
 * 预约列表中的一条，字段与预约详情的InformationData相同
 */
public class YuyueDeatils extends InformationData {
}
