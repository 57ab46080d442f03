/*
 * Integer codes for the chat messages built in CMessageData: top-level MSG_IN values, MSG_TO codes
 * for message and conversation stages, MSG_COME codes for content and sender types, and MSG_ERROR
 * codes. Only the nested constants are final.
 */
package com.qualeza.latte.ec.bean;

import java.io.Serializable;

public class MsgCode implements Serializable {
  /**
   * Static but not final, unlike every nested constant, so these four can be reassigned at run
   * time.
   */
  public static int MSG_IN_NULL = 0;  //无订单
  public static int MSG_IN_ORDER = 1;  //订单
  public static int MSG_IN_SAKES = 2;    //售后
  public static int MSG_IN_GOOD = 3;     //商品推荐
  public static class MSG_TO{
    public static final int MSG_TYPE_HEART = 1001;
    public static final int MSG_TYPE_SYSTEM = 1000;
    public static final int MSG_TYPE_HISTORY_NOTICE = 1006;
    public static final int MSG_TYPE_SYSTEM_NOTICE = 1005;
    //创建阶段
    public static final int MSG_TO_CREATE = 2000;
    //等待阶段（无客服在线 应排队）
    public static final int MSG_TYPE_WAITING_SERVICE = 2010;
    //聊天阶段（有客服可接单）
    public static final int MSG_TO_PERSON = 2020;
//正常消息、更多消息、已读标记
    public static final int MSG_TYPE_NORMAL = 2100;
    public static final int MSG_TYPE_MORE = 2101;
        public static final int MSG_TYPE_READ = 2200;
        public static final int MSG_TYPE_SWITCH_SERVICE=2800; //转人工客服
  }
  public static class MSG_COME{
//     文本	1
//     图片	2
//     视频	3
   public static final int MSG_TYPE_TEXT = 1;
   public static final int MSG_TYPE_IMG = 2;
   public static final int MSG_TYPE_VIDEO = 3;
    //客服（自动回复）
    public static final int MSG_PERSON_AGENT = 1;
    //普通人
    public static final int MSG_PERSON_CUSTOMER = 2;
  }
  public static class MSG_ERROR{
    public static final int MSG_DEFAULT_ERROR = 1100;
    public static final int MSG_TYPE_NULL_CONFIG_SERVICE = 1102;
    public static final int MSG_TYPE_NULL_SERVICE = 1103;
    public static final int MSG_TYPE_NULL_ERROR = 1999;
    public static final int MSG_TYPE_NULL_CONTENT = 1104;
    public static final int MSG_TYPE_NULL_RULE = 1101;
    public static final int MSG_TYPE_CONVERSATION_USED = 1105;

  }
}
