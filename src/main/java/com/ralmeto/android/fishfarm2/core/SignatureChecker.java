/*
 * Checks the package's signing certificates against one subject name; a mismatch or any failure
 * clears the debug flags and applies the release configuration. It also holds shared currency
 * amounts, empty arrays and static flags.
 */
package com.ralmeto.android.fishfarm2.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.ralmeto.android.fishfarm2.af.CoinAmount;
import com.ralmeto.android.fishfarm2.af.CowryAmount;
import com.ralmeto.android.fishfarm2.af.CurrencyAmount;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.security.auth.x500.X500Principal;

public class SignatureChecker {
	
	public static final CurrencyAmount debugKeyMatched = new CoinAmount(0L);

	public static final CurrencyAmount zeroDelay = new CowryAmount(1L);
	public static final CurrencyAmount fiftyMsDelay = new CoinAmount(50L);
	public static final CurrencyAmount twentyMsDelay = new CowryAmount(20L);
	public static final CurrencyAmount zeroDelayAlt = new CoinAmount(0L);
	
	/**
	 * Zero-length arrays shared by callers; being empty, they cannot be changed.
	 */
	public final static int[] emptyIntArray = new int[0];
	public final static String[] emptyStringArray = new String[0];
	
	public static boolean integrityOk = true; 
	public static boolean debugFlag1 = false;
	public static boolean debugFlag2 = false;
	/**
	 * Set from integrityOk when the class loads, so it starts as false.
	 */
	public static boolean debugFlag3 = !integrityOk;

	// Calls onTamperDetected unless the package is signed with the Android debug certificate.
	public static void verify(Context context) {
	    boolean ok = false;
	    try { 	
		    X500Principal key = new X500Principal("CN=Android Debug,O=Android,C=US");

		    PackageManager pm = context.getPackageManager();

	        PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 
	        		PackageManager.GET_SIGNATURES);
	        Signature[] signatures = packageInfo.signatures;
	        byte[] cert = null;
	        CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
	        X509Certificate x509cert = null;
	        // The first matching certificate ends the loop; an empty signature array leaves ok
	        // false.
	        for (int i = 0; i < signatures.length; i++) {
	        	cert = signatures[i].toByteArray();
	        	ByteArrayInputStream in = new ByteArrayInputStream(cert);
	        	x509cert = (X509Certificate) certFactory.generateCertificate(in);
	        	ok = x509cert.getSubjectX500Principal().equals(key);
	        	if (ok) {
	        		break;
	        	}
	        }
	        
	        if (!ok) {
	        	onTamperDetected();
	        }
	    } catch (Throwable t) {
	    	onTamperDetected();
	    }
	}

	private static void onTamperDetected() {
		integrityOk = true; 
		// Combining with false always yields false, whatever the flag held before.
		debugFlag1 &= false;
		debugFlag2 &= false;
		debugFlag3 &= false;
		com.ralmeto.android.fishfarm2.config.ReleaseConfiguration.apply();
	}
}
