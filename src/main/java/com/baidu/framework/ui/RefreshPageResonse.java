package com.baidu.framework.ui;

public class RefreshPageResonse {
}
