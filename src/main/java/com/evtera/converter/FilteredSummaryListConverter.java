/*
 * Converts a list of device resources into the feeding schedules they point to, handing each
 * device to SummaryConverter and dropping results without a name. Only convertList is overridden
 * for this. The per-item hook throws, so the inherited single-item convert cannot be used with
 * this class.
 */
package com.evtera.converter;

import android.text.TextUtils;

import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;
import com.evtera.api.document.FullDocument;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Device;
import com.evtera.ui.model.Schedule;

import java.util.ArrayList;
import java.util.List;

public class FilteredSummaryListConverter extends ListConverter<Device, ScheduleFeedingRelationships, FullDocument, Schedule> {

    private final SummaryConverter summaryConverter;

    public FilteredSummaryListConverter(SummaryConverter summaryConverter) {

        this.summaryConverter = summaryConverter;
    }

    @Override
    public List<Schedule> convertList(List<Resource<Device, ScheduleFeedingRelationships>> source, FullDocument included) throws Exception {
        List<Schedule> result = new ArrayList<>();
        for (Resource<Device, ScheduleFeedingRelationships> item : source) {
            // If the document is null or has no schedules, no device is converted and the result
            // is empty. The check runs per item, but its value is the same for every item.
            boolean isScheduleDefined = included != null && !included.getSchedules().isEmpty();
            if (isScheduleDefined) {
                Schedule data = summaryConverter.convert(item, included);
                // Schedules with a null or empty name are left out, and this includes the new
                // Schedule() that SummaryConverter returns when nothing matches if its name is
                // unset.
                if (!TextUtils.isEmpty(data.getName())) {
                    result.add(data);
                }
            }
        }
        return result;
    }

    @Override
    protected Schedule convertItem(Device resourceAttributes, ScheduleFeedingRelationships resourceRelationships, FullDocument fullDocument, ResourceType resourceType, String resourceId) {
        throw new UnsupportedOperationException();
    }
}
