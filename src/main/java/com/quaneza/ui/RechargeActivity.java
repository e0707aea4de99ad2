package com.quaneza.ui;

/**
 * 充值 from 我的账户: the coin recharge screen (RechargeZhongActivity); both take no extras.
 */
public class RechargeActivity extends RechargeZhongActivity {
}
