/*
 * Base class for converting a list document. convert splits the document into data and included.
 * convertList maps each resource in order through convert(item, included), which unpacks the
 * resource and calls the subclass convertItem with the shared included value. Subclasses may
 * override convertList to skip items, as FilteredSummaryListConverter does, and other converters
 * may call convertItem directly. apply exposes the whole flow as an RxJava Function.
 */
package com.evtera.converter;

import com.evtera.network.model.ListDocument;
import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Maps a network list document with its included resources to a list of UI models.
 *
 * @param <FromAttribute> JSON API resource attributes representation.
 * @param <To>   UI model representation of single to item.
 */
public abstract class ListConverter<FromAttribute, FromRelationships, FromInclude, To> implements Function<ListDocument<Resource<FromAttribute, FromRelationships>, FromInclude>, List<To>> {

    public final List<To> convert(ListDocument<Resource<FromAttribute, FromRelationships>, FromInclude> source) throws Exception {
        return convertList(source.getData(), source.getIncluded());
    }

    /**
     * Gives one result per source item, in the same order. An empty list gives an empty result,
     * the first item that throws aborts the whole list, and a null source throws
     * NullPointerException.
     */
    public List<To> convertList(List<Resource<FromAttribute, FromRelationships>> source, FromInclude included) throws Exception {
        List<To> result = new ArrayList<>();
        for (Resource<FromAttribute, FromRelationships> item : source) {
            result.add(convert(item, included));
        }
        return result;
    }

    /**
     * Unpacks the resource the same way ItemConverter.convert does, but passes the same include
     * unchanged to every item.
     */
    public To convert(Resource<FromAttribute, FromRelationships> source, FromInclude include) throws Exception {
        FromAttribute resourceAttributes = source.getAttributes();
        FromRelationships resourceRelationships = source.getRelationships();
        ResourceType resourceType = source.getType();
        String resourceId = source.getId();
        return convertItem(resourceAttributes, resourceRelationships, include, resourceType, resourceId);
    }

    protected abstract To convertItem(FromAttribute resourceAttributes, FromRelationships resourceRelationships, FromInclude include, ResourceType resourceType, String resourceId) throws Exception;

    @Override
    public List<To> apply(ListDocument<Resource<FromAttribute, FromRelationships>, FromInclude> source) throws Exception {
        return convert(source);
    }

}
