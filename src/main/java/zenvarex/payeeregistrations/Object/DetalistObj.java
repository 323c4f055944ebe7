/*
 * Carries one payee's detail row of identity, contact, bank account and status values, through
 * getters and setters that store whatever they are given. Most fields start as empty strings, but
 * approveStatus and isuploaded have no initializer, so a fresh instance reports null and 0 for
 * them. The bank and branch appear only as code strings, so this class holds no object link to
 * BankObject or BankBranchObject.
 */
package zenvarex.payeeregistrations.Object;

public class DetalistObj 
{
	/**
	 * With no initializer this stays null until setApproveStatus is called, unlike the
	 * empty-string fields below.
	 */
	String approveStatus;
	
	
	/**
	 * As a primitive int it defaults to 0 and can never be null, and this class attaches no
	 * meaning to any particular value.
	 */
	int  isuploaded;
	
	
	
	
	
	   String GUID				= "";   
	 
	  
	   String PartyName 		= "";     
	   String AddressOfParty	= "";    	     
	   String PANNo				= "";   	  
	   String MobileNo			= "";
	  
	   String sBankCode			= "";
	   String sBranchCode		= "";
	   
	   String IFSCCode			= "";  
	   String Acctype			= "";    
	   /**
	    * Kept as a String, so leading zeros in an account number survive and no numeric overflow
	    * can occur.
	    */
	   String AccountNumber		= ""; 	  
	
	 
	   String StateCode			= "";  
	   String BankPassbookImage	= "";    
	   String BeneficiaryCode	= "";
	  
	  
	   
	
	
	
	
	
	public String getApproveStatus() {
		return approveStatus;
	}
	public void setApproveStatus(String approveStatus) {
		this.approveStatus = approveStatus;
	}
	public int getIsuploaded() {
		return isuploaded;
	}
	public void setIsuploaded(int isuploaded) {
		this.isuploaded = isuploaded;
	}
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public String getPartyName() {
		return PartyName;
	}
	public void setPartyName(String partyName) {
		PartyName = partyName;
	}
	public String getAddressOfParty() {
		return AddressOfParty;
	}
	public void setAddressOfParty(String addressOfParty) {
		AddressOfParty = addressOfParty;
	}
	public String getPANNo() {
		return PANNo;
	}
	public void setPANNo(String pANNo) {
		PANNo = pANNo;
	}
	public String getMobileNo() {
		return MobileNo;
	}
	public void setMobileNo(String mobileNo) {
		MobileNo = mobileNo;
	}
	public String getsBankCode() {
		return sBankCode;
	}
	public void setsBankCode(String sBankCode) {
		this.sBankCode = sBankCode;
	}
	public String getsBranchCode() {
		return sBranchCode;
	}
	public void setsBranchCode(String sBranchCode) {
		this.sBranchCode = sBranchCode;
	}
	public String getIFSCCode() {
		return IFSCCode;
	}
	public void setIFSCCode(String iFSCCode) {
		IFSCCode = iFSCCode;
	}
	public String getAcctype() {
		return Acctype;
	}
	public void setAcctype(String acctype) {
		Acctype = acctype;
	}
	public String getAccountNumber() {
		return AccountNumber;
	}
	public void setAccountNumber(String accountNumber) {
		AccountNumber = accountNumber;
	}
	public String getStateCode() {
		return StateCode;
	}
	public void setStateCode(String stateCode) {
		StateCode = stateCode;
	}
	public String getBankPassbookImage() {
		return BankPassbookImage;
	}
	public void setBankPassbookImage(String bankPassbookImage) {
		BankPassbookImage = bankPassbookImage;
	}
	public String getBeneficiaryCode() {
		return BeneficiaryCode;
	}
	public void setBeneficiaryCode(String beneficiaryCode) {
		BeneficiaryCode = beneficiaryCode;
	}
	
	
    
}
