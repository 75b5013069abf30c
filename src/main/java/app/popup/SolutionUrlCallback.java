package app.popup;

// 功能描述：解决方案区域点击回调接口
public interface SolutionUrlCallback {
    // 功能描述：点击解决方案区域时回调
    void onOpenSolutionUrl();
}
