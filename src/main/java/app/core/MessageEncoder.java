/*
 * Serialises a CloudMessage as fifteen protobuf-style fields. The static block builds one
 * FieldDescriptor per field, pairing the field's name with an annotation map that holds its tag
 * number. The tags run from 1 to 15 in declaration order and all use the default integer encoding.
 * encode casts its arguments to CloudMessage and ObjectEncoderContext and writes each field in tag
 * order, choosing addLong, addInt or addObject by the field's type.
 */
package app.core;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;

public final class MessageEncoder implements Encoder {
  /**
   * Shared encoder with no instance fields, so one object serves every call.
   */
  public static final MessageEncoder instance;
  /**
   * Tag 1, written as a long.
   */
  public static final FieldDescriptor projectNumber;
  /**
   * Tag 2, written through addObject like the other string-like fields.
   */
  public static final FieldDescriptor messageId;
  public static final FieldDescriptor instanceId;
  public static final FieldDescriptor messageType;
  /**
   * Tag 5, written as an object.
   */
  public static final FieldDescriptor sdkPlatform;
  public static final FieldDescriptor packageName;
  public static final FieldDescriptor collapseKey;
  /**
   * Tag 8; together with ttl at tag 9 it is one of the only two int fields.
   */
  public static final FieldDescriptor priority;
  public static final FieldDescriptor ttl;
  public static final FieldDescriptor topic;
  /**
   * Tag 11, one of the three long fields along with projectNumber and campaignId.
   */
  public static final FieldDescriptor bulkId;
  public static final FieldDescriptor event;
  public static final FieldDescriptor analyticsLabel;
  /**
   * Tag 14, written as a long.
   */
  public static final FieldDescriptor campaignId;
  /**
   * Tag 15, the highest tag.
   */
  public static final FieldDescriptor composerLabel;

  static {
    // All fifteen tags share this one encoding value.
    ProtobufField.IntEncoding encoding = ProtobufField.IntEncoding.DEFAULT;
    instance = new MessageEncoder();
    // Every field goes through the same three steps: an annotation carrying its tag and the
    // encoding, a map keyed by that annotation's type, and a descriptor holding the field name and
    // an unmodifiable copy of the map.
    Annotation projectNumberTag = new ProtobufFieldImpl(1, encoding);
    HashMap projectNumberProps = new HashMap<>();
    projectNumberProps.put(projectNumberTag.annotationType(), projectNumberTag);
    // Because the map is keyed by annotationType(), a lookup by the annotation class returns this
    // field's tag; the descriptor's third argument is null for every field.
    projectNumber = new FieldDescriptor("projectNumber", projectNumberProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(projectNumberProps), null);
    Annotation messageIdTag = new ProtobufFieldImpl(2, encoding);
    HashMap messageIdProps = new HashMap<>();
    messageIdProps.put(messageIdTag.annotationType(), messageIdTag);
    messageId = new FieldDescriptor("messageId", messageIdProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(messageIdProps), null);
    Annotation instanceIdTag = new ProtobufFieldImpl(3, encoding);
    HashMap instanceIdProps = new HashMap<>();
    instanceIdProps.put(instanceIdTag.annotationType(), instanceIdTag);
    instanceId = new FieldDescriptor("instanceId", instanceIdProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(instanceIdProps), null);
    Annotation messageTypeTag = new ProtobufFieldImpl(4, encoding);
    HashMap messageTypeProps = new HashMap<>();
    messageTypeProps.put(messageTypeTag.annotationType(), messageTypeTag);
    messageType = new FieldDescriptor("messageType", messageTypeProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(messageTypeProps), null);
    Annotation sdkPlatformTag = new ProtobufFieldImpl(5, encoding);
    HashMap sdkPlatformProps = new HashMap<>();
    sdkPlatformProps.put(sdkPlatformTag.annotationType(), sdkPlatformTag);
    sdkPlatform = new FieldDescriptor("sdkPlatform", sdkPlatformProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(sdkPlatformProps), null);
    Annotation packageNameTag = new ProtobufFieldImpl(6, encoding);
    HashMap packageNameProps = new HashMap<>();
    packageNameProps.put(packageNameTag.annotationType(), packageNameTag);
    packageName = new FieldDescriptor("packageName", packageNameProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(packageNameProps), null);
    Annotation collapseKeyTag = new ProtobufFieldImpl(7, encoding);
    HashMap collapseKeyProps = new HashMap<>();
    collapseKeyProps.put(collapseKeyTag.annotationType(), collapseKeyTag);
    collapseKey = new FieldDescriptor("collapseKey", collapseKeyProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(collapseKeyProps), null);
    Annotation priorityTag = new ProtobufFieldImpl(8, encoding);
    HashMap priorityProps = new HashMap<>();
    priorityProps.put(priorityTag.annotationType(), priorityTag);
    priority = new FieldDescriptor("priority", priorityProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(priorityProps), null);
    Annotation ttlTag = new ProtobufFieldImpl(9, encoding);
    HashMap ttlProps = new HashMap<>();
    ttlProps.put(ttlTag.annotationType(), ttlTag);
    ttl = new FieldDescriptor("ttl", ttlProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(ttlProps), null);
    // Tag 10; the numbers stay consecutive from 1 through 15.
    Annotation topicTag = new ProtobufFieldImpl(10, encoding);
    HashMap topicProps = new HashMap<>();
    topicProps.put(topicTag.annotationType(), topicTag);
    topic = new FieldDescriptor("topic", topicProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(topicProps), null);
    Annotation bulkIdTag = new ProtobufFieldImpl(11, encoding);
    HashMap bulkIdProps = new HashMap<>();
    bulkIdProps.put(bulkIdTag.annotationType(), bulkIdTag);
    bulkId = new FieldDescriptor("bulkId", bulkIdProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(bulkIdProps), null);
    Annotation eventTag = new ProtobufFieldImpl(12, encoding);
    HashMap eventProps = new HashMap<>();
    eventProps.put(eventTag.annotationType(), eventTag);
    event = new FieldDescriptor("event", eventProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(eventProps), null);
    Annotation analyticsLabelTag = new ProtobufFieldImpl(13, encoding);
    HashMap analyticsLabelProps = new HashMap<>();
    analyticsLabelProps.put(analyticsLabelTag.annotationType(), analyticsLabelTag);
    analyticsLabel = new FieldDescriptor("analyticsLabel", analyticsLabelProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(analyticsLabelProps), null);
    Annotation campaignIdTag = new ProtobufFieldImpl(14, encoding);
    HashMap campaignIdProps = new HashMap<>();
    campaignIdProps.put(campaignIdTag.annotationType(), campaignIdTag);
    campaignId = new FieldDescriptor("campaignId", campaignIdProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(campaignIdProps), null);
    Annotation composerLabelTag = new ProtobufFieldImpl(15, encoding);
    HashMap composerLabelProps = new HashMap<>();
    composerLabelProps.put(composerLabelTag.annotationType(), composerLabelTag);
    composerLabel = new FieldDescriptor("composerLabel", composerLabelProps == null ? Collections.emptyMap() : Helpers.unmodifiableCopy(composerLabelProps), null);
  }

  @Override
  public void encode(Object obj, Object ctx) throws IOException {
    // Both casts throw ClassCastException if the method is called with other types.
    CloudMessage message = (CloudMessage) obj;
    ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) ctx;

    // Each write pairs a descriptor with the matching CloudMessage member, so a descriptor's tag
    // decides where that value lands.
    objectEncoderContext.addLong(projectNumber, message.projectNumber);
    objectEncoderContext.addObject(messageId, message.messageId);
    objectEncoderContext.addObject(instanceId, message.instanceId);
    objectEncoderContext.addObject(messageType, message.messageType);
    objectEncoderContext.addObject(sdkPlatform, message.sdkPlatform);
    objectEncoderContext.addObject(packageName, message.packageName);
    objectEncoderContext.addObject(collapseKey, message.collapseKey);
    // priority and ttl go through addInt, and the other numeric members go through addLong.
    objectEncoderContext.addInt(priority, message.priority);
    objectEncoderContext.addInt(ttl, message.ttl);
    objectEncoderContext.addObject(topic, message.topic);
    objectEncoderContext.addLong(bulkId, message.bulkId);
    objectEncoderContext.addObject(event, message.event);
    objectEncoderContext.addObject(analyticsLabel, message.analyticsLabel);
    objectEncoderContext.addLong(campaignId, message.campaignId);
    // The last write is tag 15, so the write order follows the tag numbers.
    objectEncoderContext.addObject(composerLabel, message.composerLabel);
  }
}
