/*
 * Splits a resource into attributes, relationships, type and id and passes them to the subclass
 * convertItem, so subclasses never handle the resource wrapper. IncludedItemConverter reuses it
 * through an anonymous subclass, and RemoteSummaryConverter extends it directly.
 */
package com.evtera.converter;

import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;

import io.reactivex.functions.Function;

/**
 * Maps network model to UI one.
 *
 * @param <FromAttribute> JSON API resourceAttributes representation.
 * @param <To>   UI model representation.
 */
public abstract class ItemConverter<FromAttribute, FromRelationships, To> implements Function<Resource<FromAttribute, FromRelationships>, To> {

    /**
     * Final so every subclass goes through the same extraction; a null resource throws
     * NullPointerException here.
     */
    public final To convert(Resource<FromAttribute, FromRelationships> resource) throws Exception {
        FromAttribute resourceAttributes = resource.getAttributes();
        FromRelationships resourceRelationships = resource.getRelationships();
        ResourceType resourceType = resource.getType();
        String resourceId = resource.getId();
        return convertItem(resourceAttributes, resourceRelationships, resourceType, resourceId);
    }

    protected abstract To convertItem(FromAttribute resourceAttributes, FromRelationships resourceRelationships, ResourceType resourceType, String resourceId) throws Exception;

    @Override
    public To apply(Resource<FromAttribute, FromRelationships> resource) throws Exception {
        return convert(resource);
    }
}
