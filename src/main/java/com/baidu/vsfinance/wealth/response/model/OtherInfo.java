package com.baidu.vsfinance.wealth.response.model;

/**
 * An entry of a wealth product detail's other_info list; no screen reads its fields.
 */
public class OtherInfo {
}
