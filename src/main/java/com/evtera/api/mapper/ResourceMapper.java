/*
 * Base for turning an app model into a resource wrapped in a DataWrapper. Subclasses supply the
 * resource type and attributes and may override the id and relationships, which default to null.
 * toResponse and apply both go through buildResource, so an exception from any hook reaches the
 * caller.
 */
package com.evtera.api.mapper;

import com.evtera.network.model.DataWrapper;
import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;

import io.reactivex.functions.Function;

public abstract class ResourceMapper<From, ToAttribute, ToRelationships> implements Function<From, DataWrapper<Resource<ToAttribute, ToRelationships>>> {

    public final DataWrapper<Resource<ToAttribute, ToRelationships>> toResponse(From from) throws Exception {
        return new DataWrapper<>(buildResource(from));
    }

    @Override
    public DataWrapper<Resource<ToAttribute, ToRelationships>> apply(From from) throws Exception {
        return toResponse(from);
    }

    public Resource<ToAttribute, ToRelationships> buildResource(From from) throws Exception {
        // Arguments are evaluated left to right, so if getAttributes throws, the other hooks are
        // never called.
        return new Resource<>(getAttributes(from), getRelationships(from), getResourceType(from), getId(from));
    }

    protected abstract ResourceType getResourceType(From from);

    protected abstract ToAttribute getAttributes(From from) throws Exception;

    public String getId(From from) {
        return null;
    }

    public ToRelationships getRelationships(From from) {
        return null;
    }
}
