/*
 * String keys for pages a bottom tab can open. As interface fields they are implicitly public
 * static final compile-time constants.
 */
package vip.qqf.common.bottom_tab;

/**
 * 底部tab打开页面常量
 */
public interface BottomTabConstant {

    String QFQ_WEB_SCRAP_CARD = "qfq_web_scrapcard";

    String QFQ_WEB_DRAW_PACKET = "qfq_web_draw_packet";

    String QFQ_WEB_LUCKY_PACKET = "qfq_web_lucky_packet";

    String QFQ_WEB_LUCKY_TURNTABLE = "qfq_web_lucky_turntable";

    String QFQ_WEB_COINMIMER = "qfq_web_coinminer";

    String QFQ_WEB_IDIOM = "qfq_web_idiom";
}
