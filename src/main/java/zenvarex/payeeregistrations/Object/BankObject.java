/*
 * Holds one bank record as strings, with a getter and setter per field that simply read or replace
 * it. Nothing is validated or computed, and each field begins as an empty string, so callers see
 * "" for anything not yet set.
 */
package zenvarex.payeeregistrations.Object;

public class BankObject 
{

	String BankId 			= "";
	String BankCode 		= "";
	String BankName 		= "";
	String BankType			= "";
	String IFSCCode			= "";
	/**
	 * Logo is only a string here; this class never loads or checks it.
	 */
	String Logo				= "";
	String BankName_Hindi	= "";
	
	public String getBankId() {
		return BankId;
	}
	public void setBankId(String bankId) {
		BankId = bankId;
	}
	public String getBankCode() {
		return BankCode;
	}
	public void setBankCode(String bankCode) {
		BankCode = bankCode;
	}
	public String getBankName() {
		return BankName;
	}
	public void setBankName(String bankName) {
		BankName = bankName;
	}
	public String getBankType() {
		return BankType;
	}
	public void setBankType(String bankType) {
		BankType = bankType;
	}
	public String getIFSCCode() {
		return IFSCCode;
	}
	public void setIFSCCode(String iFSCCode) {
		IFSCCode = iFSCCode;
	}
	public String getLogo() {
		return Logo;
	}
	public void setLogo(String logo) {
		Logo = logo;
	}
	public String getBankName_Hindi() {
		return BankName_Hindi;
	}
	public void setBankName_Hindi(String bankName_Hindi) {
		BankName_Hindi = bankName_Hindi;
	}
	
	
	
	
}
