/*
 * Sorts an optional TimeValue into one of three publish statuses. A null value yields
 * notPublished. The timestamp is handed out only once the publish has finished.
 */
package com.ralmeto.android.fishfarm2.aquarium;

import com.ralmeto.android.fishfarm2.time.TimeValue;

public class PublishState {

  private TimeValue info = null;

  public PublishState(TimeValue info) {
    this.info = info;
  }

  public enum PublishStatus {
    notPublished,
    published,
    publishInProgress
  }

  /**
   * EMPTY has no time value, so it reports notPublished and getPublishInfo returns null.
   */
  public final static PublishState EMPTY = new PublishState(null);  
  public final static PublishState ZERO = new PublishState(new TimeValue(0L));
  // A time value equal to zero marks a publish that has not finished yet.
  private boolean isInProgress() {  
    return info != null && info.getMillis() == ZERO.info.getMillis();    
  }
  private boolean isPublished() {  
    return info != null && info.getMillis() != ZERO.info.getMillis();    
  }
  public PublishStatus getPublishStatus() {
    PublishStatus out = null;
    // Published is tested first. Otherwise a zero time gives publishInProgress and a null time
    // gives notPublished.
    if (isPublished()) {
      out = PublishStatus.published; 
    } else {
      out = isInProgress() ? PublishStatus.publishInProgress : PublishStatus.notPublished;
    }
    return out;
  }
  public TimeValue getPublishInfo() {
    // Returns null while a publish is in progress, and also for EMPTY because its info is null.
    return isInProgress() ? null : info;
  }  
}
