/*
 * Holds one bank branch record as plain strings, read and written through matching get and set
 * pairs that do no checks and derive nothing. Every field starts as an empty string, so a getter
 * returns "" rather than null until its setter runs, unless null is passed in.
 */
package zenvarex.payeeregistrations.Object;

public class BankBranchObject 
{
	/**
	 * These fields are package-private, so classes in this package can read or change them without
	 * going through the setters.
	 */
	String BankCode 			= ""; 
	String BranchCode 			= ""; 
	String BranchName 			= ""; 
	String BranchName_Hindi 	= ""; 
	String IFSCCode 			= ""; 
	String BranchCode_NIC 		= ""; 
	
	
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
	public String getBranchName() {
		return BranchName;
	}
	public void setBranchName(String branchName) {
		BranchName = branchName;
	}
	public String getBranchName_Hindi() {
		return BranchName_Hindi;
	}
	public void setBranchName_Hindi(String branchName_Hindi) {
		BranchName_Hindi = branchName_Hindi;
	}
	public String getIFSCCode() {
		return IFSCCode;
	}
	public void setIFSCCode(String iFSCCode) {
		IFSCCode = iFSCCode;
	}
	public String getBranchCode_NIC() {
		return BranchCode_NIC;
	}
	public void setBranchCode_NIC(String branchCode_NIC) {
		BranchCode_NIC = branchCode_NIC;
	}
	
	
	
	
	

	
	
}
