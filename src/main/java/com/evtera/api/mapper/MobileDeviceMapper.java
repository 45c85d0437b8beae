/*
 * Wraps a push registration as a MOBILE_DEVICES resource, passing the same object through as its
 * attributes; id and relationships keep the ResourceMapper defaults, both null.
 */
package com.evtera.api.mapper;

import com.evtera.b.b.common.ResourceType;
import com.evtera.api.relationship.EmptyRelationships;
import com.evtera.b.b.response.PushRegistration;

public class MobileDeviceMapper extends ResourceMapper<PushRegistration, PushRegistration, EmptyRelationships> {

    @Override
    protected ResourceType getResourceType(PushRegistration pushRegistration) {
        return ResourceType.MOBILE_DEVICES;
    }

    @Override
    protected PushRegistration getAttributes(PushRegistration pushRegistration) {
        return pushRegistration;
    }
}
