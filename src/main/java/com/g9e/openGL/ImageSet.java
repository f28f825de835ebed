/*
 * Groups named image regions that share one texture, keyed by name. Building a set also adds a
 * default image named after the set that covers the whole bitmap. addImage adds further regions,
 * and destroy clears them all and deletes the shared texture.
 */
package com.g9e.openGL;

import java.util.HashMap;

public class ImageSet {
	String  name;
	Texture texture;
	
	HashMap<String, Image> hashMap;

	
    //adds a named image region of this set's texture
    public Image addImage(String name, float x, float y, float w, float h){
    	
    	// A duplicate name is refused: a warning is logged, null is returned and the existing
    	// image stays in place.
    	if(!hashMap.containsKey(name)){				
    		Image  tempImage = new Image(name, x, y, w, h, this);
            hashMap.put(name, tempImage);
            return tempImage;
            
    	}else{
    		WLog.w("ImageSet:addImage() "+this.name+"'s image " + name +" already exist");
    		return null;
    	}
    }
    
    /*
     * The default image covers the whole texture and has the set's name.
     */
    public ImageSet(String name, Texture texture){
    	this.name = name;
    	this.texture = texture;
    	
    	// The map must exist before the default image is added below.
    	hashMap = new HashMap<String, Image>();
    	// The default image uses the set's own name, which is how ImageSetManager.getNormalImage
    	// finds it.
    	addImage(this.name, 0,0,texture.bmpSize.getW(), texture.bmpSize.getH());
    }
    
    public void destroy(){
    	hashMap.clear();
    	texture.delete();
    }

    
    //image by name
    public Image getImage(String name){
    	if(hashMap.containsKey(name)){
    		return hashMap.get(name);
    	}else{
    		WLog.w("ImageSet:getImage() "+this.name+"'s image " + name +" is not exist");
    		return null;
    	}
    }

    public Texture getTexture(){
    	if(texture!=null &&  -1 != texture.texID){
    		return texture;
    	}else{
    		WLog.w("ImageSet: " + name + " 's texture is null");
    		return null;
    	}
    }
}
