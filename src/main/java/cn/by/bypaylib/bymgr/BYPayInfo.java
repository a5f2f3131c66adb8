/*
 * Plain holder for one payment request: price, description, merchant order number, user id and
 * extra data, all as strings. BaseMgr reads every field through the getters, both to build the
 * signature and to fill the token request form, so all of them should be set before paying.
 */
package cn.by.bypaylib.bymgr;

public class BYPayInfo {

	//商品价格
	public String bygoodprices;
	//商品描述
	public String bygooddes;
	//商户自定的订单
	public String bygoodcpOrder;
	//商户用户id
	public String byuserID;
	//商户的拓展信息
	public String byextra;
	
	
	
	
	public String getBygoodprices() {
		return bygoodprices;
	}

	public void setBygoodprices(String bygoodprices) {
		this.bygoodprices = bygoodprices;
	}

	public String getBygooddes() {
		return bygooddes;
	}

	public void setBygooddes(String bygooddes) {
		this.bygooddes = bygooddes;
	}

	public String getBygoodcpOrder() {
		return bygoodcpOrder;
	}

	public void setBygoodcpOrder(String bygoodcpOrder) {
		this.bygoodcpOrder = bygoodcpOrder;
	}

	public String getByuserID() {
		return byuserID;
	}

	public void setByuserID(String byuserID) {
		this.byuserID = byuserID;
	}

	public String getByextra() {
		return byextra;
	}

	public void setByextra(String byextra) {
		this.byextra = byextra;
	}

}
