package model;

/** An object whose fields are set by reflection. */
public interface Entity {
}
