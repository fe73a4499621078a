/*
 * Keeps an int only in XOR-encoded form. The constructor XORs the value with a fixed constant and
 * decode XORs it again, which restores the value because XOR with the same constant twice cancels.
 */
package com.ralmeto.android.fishfarm2.wallet;

import com.ralmeto.android.fishfarm2.values.EncodedValue;

public class XorInt implements EncodedValue {
	private int encoded;
	
	public int decode(){
		return encoded ^ 0x887766;
	}
	public int getEncoded(){
		return encoded;
	}
	public XorInt(int value){
		encoded = value ^ 0x887766;
	}
	public static XorInt encode(int value){
		XorInt retVal = new XorInt(value ^ 0x887766);
		return retVal;
	}
}
