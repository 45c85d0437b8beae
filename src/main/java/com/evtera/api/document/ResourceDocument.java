/*
 * Pairs a list of breed resources, the primary data, with device resources under included, each
 * device carrying its schedule-feeding relationship. Both lists are kept by reference and returned
 * as stored, null included.
 */
package com.evtera.api.document;

import com.evtera.network.model.Resource;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.api.relationship.ScheduleFeedingRelationships;
import com.evtera.b.b.response.Breed;
import com.evtera.b.b.response.Device;

import java.util.List;

/*
*  Document with breed data and included devices
* */
public class ResourceDocument {
    private final List<Resource<Breed, EmptyRelationships>> data;
    private final List<Resource<Device, ScheduleFeedingRelationships>> included;

    public ResourceDocument(List<Resource<Breed, EmptyRelationships>> data,
                            List<Resource<Device, ScheduleFeedingRelationships>> included) {
        this.data = data;
        this.included = included;
    }

    public List<Resource<Breed, EmptyRelationships>> getData() {
        return data;
    }

    public List<Resource<Device, ScheduleFeedingRelationships>> getIncluded() {
        return included;
    }

}
