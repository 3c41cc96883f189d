package com.adventnet.persistence;

/** Stand-in for the outside persistence API. */
public class WritableDataObject extends DataObject {
}
