/*
 * Holds one user's login details as strings, with getters and setters that store and return values
 * unchanged, each starting as an empty string.
 */
package zenvarex.payeeregistrations.Object;

public class loginObj 
{
	//// login details of the user
	  	String LoginId 				= "";  
		String UserId 				= "";  
		/**
		 * Pwd is held and returned exactly as given; this class does no hashing, masking or
		 * comparison.
		 */
		String Pwd					= "";  
		/**
		 * UserLevel is a free-form string; no level values are defined or checked here.
		 */
		String UserLevel			= "";  
		String DistrictCode			= "";  
		String BlockCode 			= "";	

		
		public String getLoginId() {
			return LoginId;
		}
		public void setLoginId(String loginId) {
			LoginId = loginId;
		}
		public String getUserId() {
			return UserId;
		}
		public void setUserId(String userId) {
			UserId = userId;
		}
		public String getPwd() {
			return Pwd;
		}
		public void setPwd(String pwd) {
			Pwd = pwd;
		}
		public String getUserLevel() {
			return UserLevel;
		}
		public void setUserLevel(String userLevel) {
			UserLevel = userLevel;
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
		
		
		

}
