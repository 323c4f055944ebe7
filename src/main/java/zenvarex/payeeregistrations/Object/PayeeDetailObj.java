/*
 * Holds a full payee registration record: who the payee is, the bank account to pay into, approval
 * and audit fields, location codes and upload state. Each field is a String with an empty-string
 * default and a getter and setter that store or return it unchanged, so no value is parsed,
 * validated or linked to another. It overlaps with DetalistObj on party, IFSC, account and
 * beneficiary fields, and adds department, office, approval, audit and location values.
 */
package zenvarex.payeeregistrations.Object;

public class PayeeDetailObj 
{

	/**
	 * PartyId is an ordinary string field; nothing in this class generates it or enforces
	 * uniqueness for it or for GUID.
	 */
	String PartyId 			= "";  
	String DeptId 			= "";  
	String OfficeId			= "";  
	String PartyName		= "";  
	String AddressOfParty	= "";  
	String PANNo 			= "";  
	String MobileNo 		= "";
	/**
	 * Bank and branch are stored as codes that match the code fields of BankObject and
	 * BankBranchObject by name only; no object reference is held.
	 */
	String BankCode			= "";
	String BranchCode		= "";
	String IFSCCode			= "";
	String Acctype			= "";
	String AccountNumber	= "";
	String BankPassbookImage= "";
	/**
	 * ApproveStatus, ApprovedBy and ApprovedDate are independent strings, so nothing here ties a
	 * status change to a date or approver.
	 */
	String ApproveStatus	= "";
	String ApprovedBy		= "";
	String ApprovedDate		= "";
	/**
	 * Audit dates are text, not date types, so their format and time zone depend entirely on what
	 * callers pass to the setters.
	 */
	String CreatedBy		= "";
	String CreatedOn		= "";
	String ModifiedBy		= "";
	String ModifiedOn		= "";
	/**
	 * Location codes are independent strings; the class does not check that a block belongs to the
	 * district or state given.
	 */
	String LocationType		= "";
	String StateCode		= "";
	String DistrictCode		= "";
	String BlockCode		= "";
	String PayeeType		= "";
	String CBS_UserID		= "";
	String BeneficiaryCode	= "";
	String GUID				= "";
    /**
     * The upload and update flags are Strings here, while DetalistObj uses an int isuploaded, so
     * copying between the two needs a conversion.
     */
    String isupload			= "";
    /**
     * entryDate is separate from CreatedOn and ModifiedOn and, like them, is only stored text.
     */
    String entryDate		= "";
    String isupdate         = "";    
    
	
	public String getPartyId() {
		return PartyId;
	}
	public void setPartyId(String partyId) {
		PartyId = partyId;
	}
	public String getDeptId() {
		return DeptId;
	}
	public void setDeptId(String deptId) {
		DeptId = deptId;
	}
	public String getOfficeId() {
		return OfficeId;
	}
	public void setOfficeId(String officeId) {
		OfficeId = officeId;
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
	public String getBankCode() {
		return BankCode;
	}
	public void setBankCode(String bankCode) {
		BankCode = bankCode;
	}
	public String getBranchCode() {
		return BranchCode;
	}
	public void setBranchCode(String branchCode) {
		BranchCode = branchCode;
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
	public String getBankPassbookImage() {
		return BankPassbookImage;
	}
	public void setBankPassbookImage(String bankPassbookImage) {
		BankPassbookImage = bankPassbookImage;
	}
	public String getApproveStatus() {
		return ApproveStatus;
	}
	public void setApproveStatus(String approveStatus) {
		ApproveStatus = approveStatus;
	}
	public String getApprovedBy() {
		return ApprovedBy;
	}
	public void setApprovedBy(String approvedBy) {
		ApprovedBy = approvedBy;
	}
	public String getApprovedDate() {
		return ApprovedDate;
	}
	public void setApprovedDate(String approvedDate) {
		ApprovedDate = approvedDate;
	}
	public String getCreatedBy() {
		return CreatedBy;
	}
	public void setCreatedBy(String createdBy) {
		CreatedBy = createdBy;
	}
	public String getCreatedOn() {
		return CreatedOn;
	}
	public void setCreatedOn(String createdOn) {
		CreatedOn = createdOn;
	}
	public String getModifiedBy() {
		return ModifiedBy;
	}
	public void setModifiedBy(String modifiedBy) {
		ModifiedBy = modifiedBy;
	}
	public String getModifiedOn() {
		return ModifiedOn;
	}
	public void setModifiedOn(String modifiedOn) {
		ModifiedOn = modifiedOn;
	}
	public String getLocationType() {
		return LocationType;
	}
	public void setLocationType(String locationType) {
		LocationType = locationType;
	}
	public String getStateCode() {
		return StateCode;
	}
	public void setStateCode(String stateCode) {
		StateCode = stateCode;
	}
	public String getDistrictCode() {
		return DistrictCode;
	}
	public void setDistrictCode(String districtCode) {
		DistrictCode = districtCode;
	}
	public String getBlockCode() {
		return BlockCode;
	}
	public void setBlockCode(String blockCode) {
		BlockCode = blockCode;
	}
	public String getPayeeType() {
		return PayeeType;
	}
	public void setPayeeType(String payeeType) {
		PayeeType = payeeType;
	}
	public String getCBS_UserID() {
		return CBS_UserID;
	}
	public void setCBS_UserID(String cBS_UserID) {
		CBS_UserID = cBS_UserID;
	}
	public String getBeneficiaryCode() {
		return BeneficiaryCode;
	}
	public void setBeneficiaryCode(String beneficiaryCode) {
		BeneficiaryCode = beneficiaryCode;
	}
	public String getGUID() {
		return GUID;
	}
	public void setGUID(String gUID) {
		GUID = gUID;
	}
	public String getIsupload() {
		return isupload;
	}
	public void setIsupload(String isupload) {
		this.isupload = isupload;
	}
	public String getEntryDate() {
		return entryDate;
	}
	public void setEntryDate(String entryDate) {
		this.entryDate = entryDate;
	}
	public String getIsupdate() {
		return isupdate;
	}
	public void setIsupdate(String isupdate) {
		this.isupdate = isupdate;
	}

    
}
