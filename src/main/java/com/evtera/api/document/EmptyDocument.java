package com.evtera.api.document;

/*
document for an empty response
 */
public class EmptyDocument {
}
