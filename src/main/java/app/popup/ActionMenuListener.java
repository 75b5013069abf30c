package app.popup;

// 功能描述：菜单操作回调接口
public interface ActionMenuListener {
    // 功能描述：菜单项点击回调
    // 参数：itemId - 菜单项序号（1-4）
    void onItemSelected(int itemId);
}
