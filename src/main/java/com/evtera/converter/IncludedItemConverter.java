/*
 * Unwraps a single document into its primary resource and its included data. The subclass then
 * builds the UI model in convertItem, with the included data as an extra argument. The split of
 * the resource into its fields is reused from ItemConverter: an anonymous ItemConverter captures
 * the include value and forwards to this class's convertItem. apply lets the converter be used as
 * an RxJava Function over whole documents.
 */
package com.evtera.converter;

import com.evtera.network.model.Resource;
import com.evtera.network.model.SingleDocument;
import com.evtera.b.b.common.ResourceType;

import io.reactivex.functions.Function;

/**
 * Maps a network single document with its included resources to a UI model.
 *
 * @param <FromAttribute> JSON API resource attributes representation.
 * @param <To>   UI model representation of single to item.
 */
public abstract class IncludedItemConverter<FromAttribute, FromRelationships, FromInclude, To> implements Function<SingleDocument<Resource<FromAttribute, FromRelationships>, FromInclude>, To> {

    /**
     * Final so document unwrapping stays fixed; subclasses customise convertItem or the
     * two-argument convert instead.
     */
    public final To convert(SingleDocument<Resource<FromAttribute, FromRelationships>, FromInclude> wrapped) throws Exception {
        return convert(wrapped.getData(), wrapped.getIncluded());
    }

    public To convert(Resource<FromAttribute, FromRelationships> source, final FromInclude include) throws Exception {
        // A fresh anonymous ItemConverter is created per call to capture include, which is why
        // include is final; the object is not kept after the call.
        ItemConverter<FromAttribute, FromRelationships, To> converter = new ItemConverter<FromAttribute, FromRelationships, To>() {

            @Override
            protected To convertItem(FromAttribute resourceAttributes, FromRelationships resourceRelationships, ResourceType resourceType, String resourceId) throws Exception {
                return IncludedItemConverter.this.convertItem(resourceAttributes, resourceRelationships, include, resourceType, resourceId);
            }
        };
        return converter.convert(source);
    }

    protected abstract To convertItem(FromAttribute resourceAttributes, FromRelationships resourceRelationships, FromInclude include, ResourceType resourceType, String resourceId) throws Exception;

    @Override
    public To apply(SingleDocument<Resource<FromAttribute, FromRelationships>, FromInclude> wrapped) throws Exception {
        return convert(wrapped);
    }

}
