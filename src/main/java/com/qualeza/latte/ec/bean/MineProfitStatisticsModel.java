/*
 * Holds today's, monthly and total profit plus balance, all as strings.
 */
package com.qualeza.latte.ec.bean;

public class MineProfitStatisticsModel {
    public String today_profit;
    public String total_profit;//累计销售收入
    public String month_profit;
    public String balance;
}
