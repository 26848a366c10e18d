/*
 * Mutable holder for three boolean flags with plain getters and setters.
 */
package com.welvavan.gametools.api.data;

public class Toggles
{
	/**
	 * Initial state has flagOne and flagTwo on and flagThree off until a setter changes them.
	 */
	private boolean flagOne = true;
	private boolean flagTwo = true;
	private boolean flagThree = false;
	

	public Toggles(){
		
	}
	
	public void setFlagOne(boolean FlagOne){
		this.flagOne = FlagOne;
	}
	
	public boolean getFlagOne(){
		return flagOne;
	}

	public void setFlagTwo(boolean FlagTwo){
		this.flagTwo = FlagTwo;
	}
	
	public boolean getFlagTwo(){
		return flagTwo;
	}
	
	public void setFlagThree(boolean FlagThree){
		this.flagThree = FlagThree;
	}
	
	public boolean getFlagThree(){
		return flagThree;
	}
}
