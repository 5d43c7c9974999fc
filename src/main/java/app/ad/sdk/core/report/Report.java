/*
 * Single-method contract each report section implements; AdConfigChecker joins the render()
 * results.
 */
package app.ad.sdk.core.report;

/**
 * 统一打印接口：渲染成字符串
 */
public interface Report {
    String render();
}
