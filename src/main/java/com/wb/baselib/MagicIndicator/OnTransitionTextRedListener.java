package com.wb.baselib.MagicIndicator;

import com.shizhefei.view.indicator.transition.OnTransitionTextListener;

/**
 * 带红点标签（ViewPageTabRedAdapter）用的文字渐变监听：子类返回标签里的标题 TextView，颜色和字号由 setColor/setSize 设定。
 */
public abstract class OnTransitionTextRedListener extends OnTransitionTextListener {
}
