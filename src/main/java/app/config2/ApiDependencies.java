/*
 * Bundles a SessionStore with the typed Session.Query objects the API uses, so callers reach each
 * query through one object. The constructor takes raw Session.Query arguments and assigns them to
 * fields whose type arguments fix the filter and result types, so nothing checks at compile time
 * that an argument matches its field. Four query fields receive null rather than an argument, and
 * the extraQuery argument is accepted but not kept.
 */
package app.config2;

import java.util.List;

import app.model.ClientFilter;
import app.model.DeviceFilter;
import app.model.EventFilter;
import app.model.Item;
import app.model.MessageFilter;
import app.model.NotificationFilter;
import app.model.RecordFilter;
import app.model.RegistrationFilter;
import app.model.TenantFilter;

import app.session.Session;
import app.session.SessionStore;

/**
 * Holds the session and the query objects used by the API.
 */
public class ApiDependencies {
  public final SessionStore session;
  public final Session.Query<RegistrationFilter, List<Item>> registrationQuery;
  public final Session.Query<TenantFilter, List<Item>> tenantQuery;
  public final Session.Query<DeviceFilter, List<Item>> deviceQuery;

  // Always null.
  public final Session.Query<DeviceFilter, List<Item>> extraQuery;
  public final Session.Query<RecordFilter, List<Item>> keyQuery;
  public final Session.Query<RecordFilter, List<Item>> pairQuery;
  public final Session.Query<RecordFilter, List<Item>> headerQuery;
  // Always null.
  public final Session.Query<RecordFilter, List<Item>> credentialQuery;
  // Always null.
  public final Session.Query<RecordFilter, List<Item>> statusQuery;
  // Always null.
  public final Session.Query<RecordFilter, List<Item>> resultQuery;

  public final Session.Query<ClientFilter, List<Item>> clientQuery;
  /**
   * The only query whose result is an Item.Summary.Counts rather than a list of items.
   */
  public final Session.Query<RecordFilter, Item.Summary.Counts> summaryQuery;
  public final Session.Query<EventFilter, List<Item>> eventQuery;
  public final Session.Query<MessageFilter, List<Item>> messageQuery;
  public final Session.Query<NotificationFilter, List<Item>> notificationQuery;

  /**
   * Parameter order differs from field order, with extraQuery second after the session; because
   * every query parameter has the same raw type, swapped arguments still compile, so callers must
   * follow this list exactly.
   */
  public ApiDependencies(
      final SessionStore session,
      // Not stored.
      final Session.Query extraQuery,
      final Session.Query registrationQuery,
      final Session.Query tenantQuery,
      final Session.Query deviceQuery,
      final Session.Query keyQuery,
      final Session.Query pairQuery,
      final Session.Query headerQuery,
      final Session.Query clientQuery,
      final Session.Query summaryQuery,
      final Session.Query eventQuery,
      final Session.Query messageQuery,
      final Session.Query notificationQuery) {
    this.session = session;
    this.registrationQuery = registrationQuery;
    this.tenantQuery = tenantQuery;
    this.deviceQuery = deviceQuery;
    this.extraQuery = null;
    this.keyQuery = keyQuery;
    this.pairQuery = pairQuery;
    this.headerQuery = headerQuery;
    this.credentialQuery = null;
    this.statusQuery = null;
    this.resultQuery = null;
    this.clientQuery = clientQuery;
    this.summaryQuery = summaryQuery;
    this.eventQuery = eventQuery;
    this.messageQuery = messageQuery;
    this.notificationQuery = notificationQuery;
  }
}
