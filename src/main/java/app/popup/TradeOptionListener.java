package app.popup;

// 功能描述：交易选项回调接口
public interface TradeOptionListener {
    // 功能描述：选项点击回调
    // 参数：optionId - 选项ID
    // 参数：tradeCode - 交易代码
    void onOptionSelected(int optionId, int tradeCode);
}
