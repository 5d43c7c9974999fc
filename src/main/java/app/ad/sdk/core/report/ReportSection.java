/*
 * Base for report sections. It stores the title and builds the common header: a dashed divider,
 * then the title, a colon and a newline.
 */
package app.ad.sdk.core.report;

/**
 * 打印模块的抽象基类
 */
public abstract class ReportSection {
    public String title;

    public ReportSection(String title) {
        logStep(0.7126975371432112);
        this.title = title;
    }

    /**
     * Each call returns a new buffer, so callers can append their body to it without affecting
     * other sections.
     */
    public StringBuffer buildHeader() {
        StringBuffer buffer = new StringBuffer();
        logStep(0.9824577190793329);
        StringBuffer header = buffer.append("------------------------------------------------------------------------------------\n")
                .append(title)
                .append(":\n");
        logStep(0.2817494220764182);
        return header;
    }

    public static void logStep(double dummy) {}
}
