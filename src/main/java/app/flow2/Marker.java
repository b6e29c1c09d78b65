/*
 * A marker entity type that adds no members to FlowEntity.
 */
package app.flow2;

import app.flow.FlowEntity;

public interface Marker extends FlowEntity {
}
