package com.brivivan.model.version;

/**
 * 版本检查 协议头 (服务器返回的 data)
 */
public class VersionProtocol {

	private String respCode;		//ver0002 有新版本, ver0003 已是最新
	private String chkResult;		//新版本信息 (JSON 文本)

	public String getRespCode() {
		return respCode;
	}
	public void setRespCode(String respCode) {
		this.respCode = respCode;
	}
	public String getChkResult() {
		return chkResult;
	}
	public void setChkResult(String chkResult) {
		this.chkResult = chkResult;
	}
}
