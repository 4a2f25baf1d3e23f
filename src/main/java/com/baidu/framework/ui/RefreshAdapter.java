package com.baidu.framework.ui;

public class RefreshAdapter {
}
