package ad.callback;

/** Progress of a multi-step native task (such as an APK install) reported to a page. */
public interface StepCallback {
    void onStepChanged(int step);
}
