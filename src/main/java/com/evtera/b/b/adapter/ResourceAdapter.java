/*
 * Base class for Gson deserializers that pick resources of one type out of a JSON array and turn
 * each into a generic Resource with the given attribute and relationships classes. Subclasses call
 * parseResources once per resource type and combine the lists. makeType supplies the parameterized
 * type the Gson context needs, since a plain Class would lose the generic arguments.
 */
package com.evtera.b.b.adapter;

import com.evtera.network.model.Resource;
import com.evtera.b.b.common.ResourceType;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public abstract class ResourceAdapter<Include> implements JsonDeserializer<Include> {

    /**
     * Builds the type Resource&lt;attributeClass, relationshipsClass&gt; for the deserialization context.
     */
    private Type makeType(final Class attributeClass, final Class relationshipsClass) {
        // Gson reads the raw type and the type arguments from this object to choose field types
        // inside Resource; the owner type is reported as null.
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                return new Type[] {attributeClass, relationshipsClass};
            }

            @Override
            public Type getOwnerType() {
                return null;
            }

            @Override
            public Type getRawType() {
                return Resource.class;
            }
        };
    }

    /**
     * Deserializes the array elements whose "type" equals the name of the given resource type.
     */
    protected <Attribute, Relationships> List<Resource<Attribute, Relationships>> parseResources(final JsonElement json,
                                                                                                 final JsonDeserializationContext context,
                                                                                                 final ResourceType resourceType,
                                                                                                 final Class<Attribute> attributeClass,
                                                                                                 final Class<Relationships> relationshipsClass) throws JsonParseException {
        final List<Resource<Attribute, Relationships>> resources = new ArrayList<>();
        // The input must be a JSON array of objects that each carry a "type" string; otherwise
        // getAsJsonArray, getAsJsonObject or getAsString throws, or get returns null and the call
        // fails.
        for (final JsonElement element : json.getAsJsonArray()) {
            final JsonObject object = element.getAsJsonObject();
            final String type = object.get("type").getAsString();
            // With ResourceType.BREEDS, only elements whose "type" is "breeds" are kept; an empty
            // array or no match gives an empty list, never null.
            if (resourceType.getName().equals(type)) {
                final Resource<Attribute, Relationships> resource = context.deserialize(object, makeType(attributeClass, relationshipsClass));
                resources.add(resource);
            }
        }
        return resources;
    }
}
