/*
 * Holds a device's link to its feeding schedule under schedule_feeding. DeviceMapper builds it
 * only for a non-empty schedule id; getScheduleFeeding returns an empty envelope when none is set.
 */
package com.evtera.api.relationship;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.envelope.ScheduleFeedingEnvelope;
import com.google.gson.annotations.SerializedName;

public class ScheduleFeedingRelationships {

    @SerializedName("schedule_feeding")
    private ScheduleFeedingEnvelope scheduleFeeding;

    public ScheduleFeedingRelationships() {
    }

    public ScheduleFeedingRelationships(ResourceType type, String id) {
        scheduleFeeding = new ScheduleFeedingEnvelope(type, id);
    }

    public ScheduleFeedingEnvelope getScheduleFeeding() {
        if (scheduleFeeding == null) {
            return new ScheduleFeedingEnvelope();
        }

        return scheduleFeeding;
    }
}
