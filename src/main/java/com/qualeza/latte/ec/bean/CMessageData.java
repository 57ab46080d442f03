/*
 * Serializable chat message payload that fastjson reads and writes, with four fields mapped to
 * other JSON names: message to content, msg_content_type to content_type, targetId to target_id
 * and key to conversation_key. Fields start with defaults, so a freshly built object already
 * carries a company_id, person_type 2, msg_type -1, device_type android and empty auth_key and
 * key.
 */
package com.qualeza.latte.ec.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.List;

public class CMessageData implements Serializable {
  private String company_id    = "7";     //所属公司 唯一识别编号
  /**
   * Values match MsgCode.MSG_COME.MSG_PERSON_AGENT (1) and MSG_PERSON_CUSTOMER (2).
   */
  private int person_type = 2;    //登录人的身份：1客服；2普通人
  private String              person_id;          //登录人id
  private String              person_name;        //登录人姓名
  private String              person_head_picture;//登录人头像
  @JSONField(name ="content")
  private String              message; //自己输入的消息内容
  private int msg_index;
  /**
   * A raw List, so its element type is not fixed here and readers must cast what they take out.
   */
  private List msg_ids;
  private int                       msg_type   = -1; //消息类型，-1没有关联
  /**
   * Values line up with MsgCode.MSG_COME.MSG_TYPE_TEXT, MSG_TYPE_IMG and MSG_TYPE_VIDEO (1, 2, 3).
   */
  @JSONField(name ="content_type")
  private int                       msg_content_type;//内容样式：1纯文本;2图片;3视频
  private int                       type;
  private int                       status;
  private int                       sn_type;
  private String             device_type="android"; //默认ANDROID
  private String              sn_code;
  @JSONField(name ="target_id")
  private String targetId;

  /**
   * Starts as an empty string rather than null; once setAuth_key runs it begins with Bearer.
   */
  private String auth_key = "";
  /**
   * Reached through getKey and setKey in Java but named conversation_key in JSON; defaults to an
   * empty string.
   */
  @JSONField(name ="conversation_key")
  private String key ="";


  public String getKey() {
    return key;
  }

  public void setKey(String key) {
    this.key = key;
  }

  public String getCompany_id() {
    return company_id;
  }

  public void setCompany_id(String company_id) {
    this.company_id = company_id;
  }

  public int getPerson_type() {
    return person_type;
  }

  public void setPerson_type(int person_type) {
    this.person_type = person_type;
  }

  public String getPerson_id() {
    return person_id;
  }

  public void setPerson_id(String person_id) {
    this.person_id = person_id;
  }

  public String getPerson_name() {
    return person_name;
  }

  public void setPerson_name(String person_name) {
    this.person_name = person_name;
  }

  public String getPerson_head_picture() {
    return person_head_picture;
  }

  public void setPerson_head_picture(String person_head_picture) {
    this.person_head_picture = person_head_picture;
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public int getMsg_type() {
    return msg_type;
  }

  public void setMsg_type(int msg_type) {
    this.msg_type = msg_type;
  }

  public int getMsg_content_type() {
    return msg_content_type;
  }

  public void setMsg_content_type(int msg_content_type) {
    this.msg_content_type = msg_content_type;
  }

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  public int getSn_type() {
    return sn_type;
  }

  public void setSn_type(int sn_type) {
    this.sn_type = sn_type;
  }

  public String getSn_code() {
    return sn_code;
  }

  public void setSn_code(String sn_code) {
    this.sn_code = sn_code;
  }

  public String getAuth_key() {
    return auth_key;
  }

  /**
   * Prepends Bearer and a space, so setAuth_key("abc") makes getAuth_key() return "Bearer abc";
   * the getter hands back the stored string as is, prefix included.
   */
  public void setAuth_key(String auth_key) {
    this.auth_key = "Bearer " + auth_key;
  }

  public int getMsg_index() {
    return msg_index;
  }

  public void setMsg_index(int msg_index) {
    this.msg_index = msg_index;
  }

  public List getMsg_ids() {
    return msg_ids;
  }

  public void setMsg_ids(List msg_ids) {
    this.msg_ids = msg_ids;
  }

  public String getDevice_type() {
    return device_type;
  }

  public void setDevice_type(String device_type) {
    this.device_type = device_type;
  }

  public String getTargetId() {
    return targetId;
  }

  public void setTargetId(String targetId) {
    this.targetId = targetId;
  }
}
