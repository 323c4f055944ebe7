/*
 * Tracks one image tied to a payee, with upload and edit flags, all held as strings behind plain
 * getters and setters.
 */
package zenvarex.payeeregistrations.Object;

public class ImageTraker 
{
	/**
	 * None of these fields has an initializer, so each getter returns null until its setter runs,
	 * unlike the empty-string defaults in the other objects.
	 */
	String Payeeid; 
	String ImageName; 
	/**
	 * The flags are Strings, not booleans, so this class puts no limit on which values they take.
	 */
	String ImageFlag; 
	String IsDataUpload; 
	String IsEdited; 
	 
	
	String ImageFieldName;
	String IsImageUpload; 
	
	
	
	public String getPayeeid() {
		return Payeeid;
	}

	public void setPayeeid(String payeeid) {
		Payeeid = payeeid;
	}

	public String getImageName() {
		return ImageName;
	}
	public void setImageName(String imageName) {
		ImageName = imageName;
	}
	public String getImageFlag() {
		return ImageFlag;
	}
	public void setImageFlag(String imageFlag) {
		ImageFlag = imageFlag;
	}
	public String getIsDataUpload() {
		return IsDataUpload;
	}
	public void setIsDataUpload(String isDataUpload) {
		IsDataUpload = isDataUpload;
	}
	public String getIsEdited() {
		return IsEdited;
	}
	public void setIsEdited(String isEdited) {
		IsEdited = isEdited;
	}
	public String getImageFieldName() {
		return ImageFieldName;
	}
	public void setImageFieldName(String imageFieldName) {
		ImageFieldName = imageFieldName;
	}
	public String getIsImageUpload() {
		return IsImageUpload;
	}
	public void setIsImageUpload(String isImageUpload) {
		IsImageUpload = isImageUpload;
	}
	
	
	
	
}
