/*
 * Receives each page of Plus people that PlusSync.shareInvite requests. When result.b().e() holds
 * and a page is present, the page goes to the PlusPeopleList. If the list accepts it and a
 * next-page token exists, PlusSync.share requests that page. Pages are therefore fetched one after
 * another until the list declines one or no token remains.
 */
package com.ralmeto.android.fishfarm2.googleplay.services;

import com.ralmeto.android.fishfarm2.googleplay.people.PlusPeopleList;
import com.ralmeto.android.fishfarm2.injector.base.InjectionException;

class PlusLoadCallback implements com.google.android.gms.common.api.h<com.google.android.gms.plus.c.a_2> {
	final PlusSync owner;

	PlusLoadCallback(PlusSync plusSync) {
		this.owner = plusSync;
	}

	@Override
	public void a(com.google.android.gms.plus.c.a_2 result) {
		try {

			if (result.b().e()) {
				com.google.android.gms.plus.a.b.b_2 people = result.c();
				String nextPageToken = result.d();
				if (people != null) {
					if (((PlusPeopleList) owner.game.getActivityInjector().getPlusPeopleList()).addPeople(people)) {
						// c() runs on the page in both branches, before any next-page request.
						people.c();
						if (nextPageToken != null) {
							owner.share(nextPageToken);
						}
					} else {
						people.c();
					}
				}
			}
			// Runs for unsuccessful results too. An InjectionException from the list lookup skips
			// it.
			result.a();
		} catch (InjectionException e) {
		}
	}
}
