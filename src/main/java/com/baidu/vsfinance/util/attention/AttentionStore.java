package com.baidu.vsfinance.util.attention;

public class AttentionStore {
}
