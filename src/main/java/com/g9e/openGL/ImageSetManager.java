/*
 * Keeps a single shared registry of image sets keyed by set name, created lazily through
 * getSingle. Sets are registered with add and looked up by name. delete destroys a set's images
 * and texture and then removes its name. A lookup that misses logs a warning and returns null. For
 * an unknown set name, getImage and getNormalImage therefore throw a NullPointerException.
 */
package com.g9e.openGL;

import java.util.HashMap;

public class ImageSetManager {

	    HashMap<String, ImageSet> hashMap;
	    
	    private ImageSetManager(){
	    	hashMap = new HashMap<String, ImageSet>();
	    }
	    
	    public boolean add(ImageSet imageSet){
	    	// A set whose name is already registered is rejected with false. The rejected set is
	    	// not destroyed here.
	    	if(!hashMap.containsKey(imageSet.name)){
	    		hashMap.put(imageSet.name, imageSet);
	    		return true;
	    	}else{
	    		WLog.w("ImageSetManager:add() Failed the Imagset:name " + imageSet.name + " already exist");
	    		return false;
	    	}
	    }
	    
	    public void delete(ImageSet imageSet){
	    	delete(imageSet.name);
	    }
	    
	    /**
	     * Destroys the set's images and its texture and forgets its name, so it can load again.
	     */
	    public void delete(String imageSetName){
	    	if(hashMap.containsKey(imageSetName)){
	    		// The set is destroyed before it is removed, because getImageSet can find it only
	    		// while it is still in the map.
	    		getImageSet(imageSetName).destroy();
	    		hashMap.remove(imageSetName);
	    	}
	    	WLog.w("ImageSet: "+imageSetName + " is already exist");
	    }
	    
	    public Image getImage(String imageSetName, String imageName){
	        return getImageSet(imageSetName).getImage(imageName);	    	
	    }
	    
	    public ImageSet getImageSet(String imageSetName){
	    	if(hashMap.containsKey(imageSetName)){
	    		return hashMap.get(imageSetName);
	    	}else{
	    		WLog.w("ImageSet: "+imageSetName + " is not exist");
	    		return null;
	    	}
	    }

	    //the default image of a set has the set's name
	    public Image getNormalImage(String imageSetName){
	        // This resolves the set's default image, which ImageSet registers under the set's own
	        // name.
	        return getImageSet(imageSetName).getImage(imageSetName);
	    }
	    
	    public boolean isHave(String imageSetName){
	        return hashMap.containsKey(imageSetName);
	    }
	    
	    //force single
	    private static ImageSetManager single = null;
	    public static ImageSetManager getSingle(){
	    	// The instance is created on the first call and reused after that.
	    	if(single == null){
	    		single = new ImageSetManager();
	    	}
	    	return single;
	    }
}
