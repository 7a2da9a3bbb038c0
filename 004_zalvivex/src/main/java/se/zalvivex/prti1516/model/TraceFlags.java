/*
 * Holds one on/off flag for each of 176 numbered service names, plus two master switches and a log
 * target string, all as public fields of a serializable object. Each number is a compile-time
 * constant counting up by one from CREATE_FEDERATION_EXECUTION = 1, so the values run without gaps
 * from 1 to 176. setFlag and getFlag turn a number into a field through one switch each and throw
 * IllegalArgumentException for any number outside that range. The same fields can also be read or
 * written directly. Nothing here depends on the order in which the methods are called.
 */
package se.zalvivex.prti1516.model;

import java.io.Serializable;

/**
 * For each service invocation control if it shall be included in the trace file, or not.
 */
public class TraceFlags
	implements Serializable {
	
	// Service counter - need a unique identifier for each service 
	public static final int CREATE_FEDERATION_EXECUTION                     = 1;	
	/**
	 * Each constant is the one before it plus 1, so its value depends on where it sits in the
	 * chain and not on a number written next to it: here 1 + 1 = 2, then JOIN_FEDERATION_EXECUTION
	 * = 3 and RESIGN_FEDERATION_EXECUTION = 4. Putting a new constant in the middle moves every
	 * later value up by one, so any number stored or sent outside this class would then name a
	 * different service.
	 */
	public static final int DESTROY_FEDERATION_EXECUTION                    = CREATE_FEDERATION_EXECUTION+1;
	public static final int JOIN_FEDERATION_EXECUTION                       = DESTROY_FEDERATION_EXECUTION+1;
	public static final int RESIGN_FEDERATION_EXECUTION                     = JOIN_FEDERATION_EXECUTION+1;
	/**
	 * All constants are static final ints built only from literals and other constants, which
	 * makes them compile-time constants. That is what lets them appear as case labels in setFlag
	 * and getFlag. This pair resolves to 5 and 6.
	 */
	public static final int REGISTER_FEDERATION_SYNCHRONIZATION_POINT       = RESIGN_FEDERATION_EXECUTION+1;
	public static final int SYNCHRONIZATION_POINT_ACHIEVED                  = REGISTER_FEDERATION_SYNCHRONIZATION_POINT+1;
	/**
	 * The save-related entries take 7 through 11: REQUEST_FEDERATION_SAVE = 7, FEDERATE_SAVE_BEGUN
	 * = 8, FEDERATE_SAVE_COMPLETE = 9, FEDERATE_SAVE_NOT_COMPLETE = 10 and
	 * QUERY_FEDERATION_SAVE_STATUS = 11. Both switches look up each of these numbers by the
	 * constant's name, so the exact value matters only to code that stores or passes the raw int.
	 */
	public static final int REQUEST_FEDERATION_SAVE                         = SYNCHRONIZATION_POINT_ACHIEVED+1;
	public static final int FEDERATE_SAVE_BEGUN                             = REQUEST_FEDERATION_SAVE+1;
	public static final int FEDERATE_SAVE_COMPLETE                          = FEDERATE_SAVE_BEGUN+1;
	public static final int FEDERATE_SAVE_NOT_COMPLETE                      = FEDERATE_SAVE_COMPLETE+1;
	public static final int QUERY_FEDERATION_SAVE_STATUS                    = FEDERATE_SAVE_NOT_COMPLETE+1;
	/**
	 * The restore-related entries follow straight on from the save entries with no gap:
	 * REQUEST_FEDERATION_RESTORE = 12 up to QUERY_FEDERATION_RESTORE_STATUS = 15.
	 */
	public static final int REQUEST_FEDERATION_RESTORE                      = QUERY_FEDERATION_SAVE_STATUS+1;
	public static final int FEDERATE_RESTORE_COMPLETE                       = REQUEST_FEDERATION_RESTORE+1;
	public static final int FEDERATE_RESTORE_NOT_COMPLETE                   = FEDERATE_RESTORE_COMPLETE+1;
	public static final int QUERY_FEDERATION_RESTORE_STATUS                 = FEDERATE_RESTORE_NOT_COMPLETE+1;
	/**
	 * The publish and subscribe entries take 16 (PUBLISH_OBJECT_CLASS_ATTRIBUTES) through 27
	 * (UNSUBSCRIBE_INTERACTION_CLASS). The passive subscribe variants get their own numbers, 22
	 * and 26, so each can be switched apart from its active form.
	 */
	public static final int PUBLISH_OBJECT_CLASS_ATTRIBUTES                 = QUERY_FEDERATION_RESTORE_STATUS+1;
	public static final int UNPUBLISH_OBJECT_CLASS                          = PUBLISH_OBJECT_CLASS_ATTRIBUTES+1;
	public static final int UNPUBLISH_OBJECT_CLASS_ATTRIBUTES               = UNPUBLISH_OBJECT_CLASS+1;
	public static final int PUBLISH_INTERACTION_CLASS                       = UNPUBLISH_OBJECT_CLASS_ATTRIBUTES+1;
	public static final int UNPUBLISH_INTERACTION_CLASS                     = PUBLISH_INTERACTION_CLASS+1;
	public static final int SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES               = UNPUBLISH_INTERACTION_CLASS+1;
	public static final int SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_PASSIVELY     = SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES+1;
	public static final int UNSUBSCRIBE_OBJECT_CLASS                        = SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_PASSIVELY+1;
	public static final int UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES             = UNSUBSCRIBE_OBJECT_CLASS+1;
	public static final int SUBSCRIBE_INTERACTION_CLASS                     = UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES+1;
	public static final int SUBSCRIBE_INTERACTION_CLASS_PASSIVELY           = SUBSCRIBE_INTERACTION_CLASS+1;
	public static final int UNSUBSCRIBE_INTERACTION_CLASS                   = SUBSCRIBE_INTERACTION_CLASS_PASSIVELY+1;
	/**
	 * The object instance entries take 28 (RESERVE_OBJECT_INSTANCE_NAME) through 36
	 * (REQUEST_ATTRIBUTE_VALUE_UPDATE). For example, SEND_INTERACTION works out to 31 and
	 * LOCAL_DELETE_OBJECT_INSTANCE to 33.
	 */
	public static final int RESERVE_OBJECT_INSTANCE_NAME                    = UNSUBSCRIBE_INTERACTION_CLASS+1;
	public static final int REGISTER_OBJECT_INSTANCE                        = RESERVE_OBJECT_INSTANCE_NAME+1;
	public static final int UPDATE_ATTRIBUTE_VALUES                         = REGISTER_OBJECT_INSTANCE+1;
	public static final int SEND_INTERACTION                                = UPDATE_ATTRIBUTE_VALUES+1;
	public static final int DELETE_OBJECT_INSTANCE                          = SEND_INTERACTION+1;
	public static final int LOCAL_DELETE_OBJECT_INSTANCE                    = DELETE_OBJECT_INSTANCE+1;
	public static final int CHANGE_ATTRIBUTE_TRANSPORTATION_TYPE            = LOCAL_DELETE_OBJECT_INSTANCE+1;
	public static final int CHANGE_INTERACTION_TRANSPORTATION_TYPE          = CHANGE_ATTRIBUTE_TRANSPORTATION_TYPE+1;
	public static final int REQUEST_ATTRIBUTE_VALUE_UPDATE                  = CHANGE_INTERACTION_TRANSPORTATION_TYPE+1;
	/**
	 * The ownership entries take 37 (UNCONDITIONAL_ATTRIBUTE_OWNERSHIP_DIVESTITURE) through 46
	 * (IS_ATTRIBUTE_OWNED_BY_FEDERATE). Some names are long enough to push past the column
	 * alignment, but this has no effect on their values.
	 */
	public static final int UNCONDITIONAL_ATTRIBUTE_OWNERSHIP_DIVESTITURE   = REQUEST_ATTRIBUTE_VALUE_UPDATE+1;
	public static final int NEGOTIATED_ATTRIBUTE_OWNERSHIP_DIVESTITURE      = UNCONDITIONAL_ATTRIBUTE_OWNERSHIP_DIVESTITURE+1;
	public static final int CONFIRM_DIVESTITURE                             = NEGOTIATED_ATTRIBUTE_OWNERSHIP_DIVESTITURE+1;
	public static final int ATTRIBUTE_OWNERSHIP_ACQUISITION                 = CONFIRM_DIVESTITURE+1;
	public static final int ATTRIBUTE_OWNERSHIP_ACQUISITION_IF_AVAILABLE    = ATTRIBUTE_OWNERSHIP_ACQUISITION+1;
	public static final int ATTRIBUTE_OWNERSHIP_DIVESTITURE_IF_WANTED       = ATTRIBUTE_OWNERSHIP_ACQUISITION_IF_AVAILABLE+1;
	public static final int CANCEL_NEGOTIATED_ATTRIBUTE_OWNERSHIP_DIVESTITURE = ATTRIBUTE_OWNERSHIP_DIVESTITURE_IF_WANTED+1;
	public static final int CANCEL_ATTRIBUTE_OWNERSHIP_ACQUISITION          = CANCEL_NEGOTIATED_ATTRIBUTE_OWNERSHIP_DIVESTITURE+1;
	public static final int QUERY_ATTRIBUTE_OWNERSHIP                       = CANCEL_ATTRIBUTE_OWNERSHIP_ACQUISITION+1;
	public static final int IS_ATTRIBUTE_OWNED_BY_FEDERATE                  = QUERY_ATTRIBUTE_OWNERSHIP+1;
	/**
	 * The time-related entries take 47 (ENABLE_TIME_REGULATION) through 65
	 * (CHANGE_INTERACTION_ORDER_TYPE). In this run, QUERY_GALT = 58, QUERY_LOGICAL_TIME = 59 and
	 * QUERY_LITS = 60. Their matching fields keep the acronyms in capitals, for example
	 * _queryGALT.
	 */
	public static final int ENABLE_TIME_REGULATION                          = IS_ATTRIBUTE_OWNED_BY_FEDERATE+1;
	public static final int DISABLE_TIME_REGULATION                         = ENABLE_TIME_REGULATION+1;
	public static final int ENABLE_TIME_CONSTRAINED                         = DISABLE_TIME_REGULATION+1;
	public static final int DISABLE_TIME_CONSTRAINED                        = ENABLE_TIME_CONSTRAINED+1;
	public static final int TIME_ADVANCE_REQUEST                            = DISABLE_TIME_CONSTRAINED+1;
	public static final int TIME_ADVANCE_REQUEST_AVAILABLE                  = TIME_ADVANCE_REQUEST+1;
	public static final int NEXT_MESSAGE_REQUEST                            = TIME_ADVANCE_REQUEST_AVAILABLE+1;
	public static final int NEXT_MESSAGE_REQUEST_AVAILABLE                  = NEXT_MESSAGE_REQUEST+1;
	public static final int FLUSH_QUEUE_REQUEST                             = NEXT_MESSAGE_REQUEST_AVAILABLE+1;
	public static final int ENABLE_ASYNCHRONOUS_DELIVERY                    = FLUSH_QUEUE_REQUEST+1;
	public static final int DISABLE_ASYNCHRONOUS_DELIVERY                   = ENABLE_ASYNCHRONOUS_DELIVERY+1;
	public static final int QUERY_GALT                                      = DISABLE_ASYNCHRONOUS_DELIVERY+1;
	public static final int QUERY_LOGICAL_TIME                              = QUERY_GALT+1;
	public static final int QUERY_LITS                                      = QUERY_LOGICAL_TIME+1;
	public static final int MODIFY_LOOKAHEAD                                = QUERY_LITS+1;
	public static final int QUERY_LOOKAHEAD                                 = MODIFY_LOOKAHEAD+1;
	public static final int RETRACT                                         = QUERY_LOOKAHEAD+1;
	public static final int CHANGE_ATTRIBUTE_ORDER_TYPE                     = RETRACT+1;
	public static final int CHANGE_INTERACTION_ORDER_TYPE                   = CHANGE_ATTRIBUTE_ORDER_TYPE+1;
	/**
	 * The region entries take 66 (CREATE_REGION) through 79
	 * (REQUEST_ATTRIBUTE_VALUE_UPDATE_WITH_REGIONS). Each "with regions" variant has its own
	 * number, separate from the plain service of the same name, so turning off SEND_INTERACTION
	 * (31) leaves SEND_INTERACTION_WITH_REGIONS (78) unchanged.
	 */
	public static final int CREATE_REGION                                   = CHANGE_INTERACTION_ORDER_TYPE+1;
	public static final int COMMIT_REGION_MODIFICATIONS                     = CREATE_REGION+1;
	public static final int DELETE_REGION                                   = COMMIT_REGION_MODIFICATIONS+1;
	public static final int REGISTER_OBJECT_INSTANCE_WITH_REGIONS           = DELETE_REGION+1;
	public static final int ASSOCIATE_REGIONS_FOR_UPDATES                   = REGISTER_OBJECT_INSTANCE_WITH_REGIONS+1;
	public static final int UNASSOCIATE_REGIONS_FOR_UPDATES                 = ASSOCIATE_REGIONS_FOR_UPDATES+1;
	public static final int SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS  = UNASSOCIATE_REGIONS_FOR_UPDATES+1;
	public static final int SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_PASSIVELY_WITH_REGIONS = SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS+1;
	public static final int UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS= SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_PASSIVELY_WITH_REGIONS+1;
	public static final int SUBSCRIBE_INTERACTION_CLASS_WITH_REGIONS        = UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS+1;
	public static final int SUBSCRIBE_INTERACTION_CLASS_PASSIVELY_WITH_REGIONS = SUBSCRIBE_INTERACTION_CLASS_WITH_REGIONS+1;
	public static final int UNSUBSCRIBE_INTERACTION_CLASS_WITH_REGIONS      = SUBSCRIBE_INTERACTION_CLASS_PASSIVELY_WITH_REGIONS+1;
	public static final int SEND_INTERACTION_WITH_REGIONS                   = UNSUBSCRIBE_INTERACTION_CLASS_WITH_REGIONS+1;
	public static final int REQUEST_ATTRIBUTE_VALUE_UPDATE_WITH_REGIONS     = SEND_INTERACTION_WITH_REGIONS+1;
	/**
	 * The name and handle lookup entries take 80 (GET_OBJECT_CLASS_HANDLE) through 99
	 * (GET_ORDER_NAME). Handle and name lookups for the same kind of item are separate numbers, so
	 * one can be traced while the other is not.
	 */
	public static final int GET_OBJECT_CLASS_HANDLE                         = REQUEST_ATTRIBUTE_VALUE_UPDATE_WITH_REGIONS+1;
	public static final int GET_OBJECT_CLASS_NAME                           = GET_OBJECT_CLASS_HANDLE+1;
	public static final int GET_ATTRIBUTE_HANDLE                            = GET_OBJECT_CLASS_NAME+1;
	public static final int GET_ATTRIBUTE_NAME                              = GET_ATTRIBUTE_HANDLE+1;
	public static final int GET_INTERACTION_CLASS_HANDLE                    = GET_ATTRIBUTE_NAME+1;
	public static final int GET_INTERACTION_CLASS_NAME                      = GET_INTERACTION_CLASS_HANDLE+1;
	public static final int GET_PARAMETER_HANDLE                            = GET_INTERACTION_CLASS_NAME+1;
	public static final int GET_PARAMETER_NAME                              = GET_PARAMETER_HANDLE+1;
	public static final int GET_OBJECT_INSTANCE_HANDLE                      = GET_PARAMETER_NAME+1;
	public static final int GET_OBJECT_INSTANCE_NAME                        = GET_OBJECT_INSTANCE_HANDLE+1;
	public static final int GET_DIMENSION_HANDLE                            = GET_OBJECT_INSTANCE_NAME+1;
	public static final int GET_DIMENSION_NAME                              = GET_DIMENSION_HANDLE+1;
	public static final int GET_DIMENSION_UPPER_BOUND                       = GET_DIMENSION_NAME+1;
	public static final int GET_AVAILABLE_DIMENSIONS_FOR_CLASS_ATTRIBUTE    = GET_DIMENSION_UPPER_BOUND+1;
	public static final int GET_KNOWN_OBJECT_CLASS_HANDLE                   = GET_AVAILABLE_DIMENSIONS_FOR_CLASS_ATTRIBUTE+1;
	public static final int GET_AVAILABLE_DIMENSIONS_FOR_INTERACTION_CLASS  = GET_KNOWN_OBJECT_CLASS_HANDLE+1;
	public static final int GET_TRANSPORTATION_TYPE                         = GET_AVAILABLE_DIMENSIONS_FOR_INTERACTION_CLASS+1;
	public static final int GET_TRANSPORTATION_NAME                         = GET_TRANSPORTATION_TYPE+1;
	public static final int GET_ORDER_TYPE                                  = GET_TRANSPORTATION_NAME+1;
	public static final int GET_ORDER_NAME                                  = GET_ORDER_TYPE+1;
	/**
	 * The advisory switch entries come in enable and disable pairs at 100 to 107, with the enable
	 * form always on the even number: 100/101 object class relevance, 102/103 attribute relevance,
	 * 104/105 attribute scope and 106/107 interaction relevance.
	 */
	public static final int ENABLE_OBJECT_CLASS_RELEVANCE_ADVISORY_SWITCH   = GET_ORDER_NAME+1;
	public static final int DISABLE_OBJECT_CLASS_RELEVANCE_ADVISORY_SWITCH  = ENABLE_OBJECT_CLASS_RELEVANCE_ADVISORY_SWITCH+1;
	public static final int ENABLE_ATTRIBUTE_RELEVANCE_ADVISORY_SWITCH      = DISABLE_OBJECT_CLASS_RELEVANCE_ADVISORY_SWITCH+1;
	public static final int DISABLE_ATTRIBUTE_RELEVANCE_ADVISORY_SWITCH     = ENABLE_ATTRIBUTE_RELEVANCE_ADVISORY_SWITCH+1;
	public static final int ENABLE_ATTRIBUTE_SCOPE_ADVISORY_SWITCH          = DISABLE_ATTRIBUTE_RELEVANCE_ADVISORY_SWITCH+1;
	public static final int DISABLE_ATTRIBUTE_SCOPE_ADVISORY_SWITCH         = ENABLE_ATTRIBUTE_SCOPE_ADVISORY_SWITCH+1;
	public static final int ENABLE_INTERACTION_RELEVANCE_ADVISORY_SWITCH    = DISABLE_ATTRIBUTE_SCOPE_ADVISORY_SWITCH+1;
	public static final int DISABLE_INTERACTION_RELEVANCE_ADVISORY_SWITCH   = ENABLE_INTERACTION_RELEVANCE_ADVISORY_SWITCH+1;
	/**
	 * GET_DIMENSION_HANDLE_SET through NORMALIZE_SERVICE_GROUP take 108 to 112. GET_RANGE_BOUNDS =
	 * 109 and SET_RANGE_BOUNDS = 110 are next to each other, but they are still two separate
	 * flags.
	 */
	public static final int GET_DIMENSION_HANDLE_SET                        = DISABLE_INTERACTION_RELEVANCE_ADVISORY_SWITCH+1;
	public static final int GET_RANGE_BOUNDS                                = GET_DIMENSION_HANDLE_SET+1;
	public static final int SET_RANGE_BOUNDS                                = GET_RANGE_BOUNDS+1;
	public static final int NORMALIZE_FEDERATE_HANDLE                       = SET_RANGE_BOUNDS+1;
	public static final int NORMALIZE_SERVICE_GROUP                         = NORMALIZE_FEDERATE_HANDLE+1;
	/**
	 * INITIALIZE_RTI = 113 and FINALIZE_RTI = 114, followed by the callback control entries
	 * EVOKE_CALLBACK = 115 through DISABLE_CALLBACKS = 118.
	 */
	public static final int INITIALIZE_RTI                                  = NORMALIZE_SERVICE_GROUP+1;
	public static final int FINALIZE_RTI                                    = INITIALIZE_RTI+1;
	public static final int EVOKE_CALLBACK                                  = FINALIZE_RTI+1;
	public static final int EVOKE_MULTIPLE_CALLBACKS                        = EVOKE_CALLBACK+1;
	public static final int ENABLE_CALLBACKS                                = EVOKE_MULTIPLE_CALLBACKS+1;
	public static final int DISABLE_CALLBACKS                               = ENABLE_CALLBACKS+1;
	/**
	 * The factory getters take 119 (GET_ATTRIBUTE_HANDLE_FACTORY) through 132
	 * (GET_REGION_HANDLE_SET_FACTORY), one number per factory.
	 */
	public static final int GET_ATTRIBUTE_HANDLE_FACTORY                    = DISABLE_CALLBACKS+1;
	public static final int GET_ATTRIBUTE_HANDLE_SET_FACTORY                = GET_ATTRIBUTE_HANDLE_FACTORY+1;
	public static final int GET_ATTRIBUTE_HANDLE_VALUE_MAP_FACTORY          = GET_ATTRIBUTE_HANDLE_SET_FACTORY+1;
	public static final int GET_ATTRIBUTE_SET_REGION_SET_PAIR_LIST_FACTORY  = GET_ATTRIBUTE_HANDLE_VALUE_MAP_FACTORY+1;
	public static final int GET_DIMENSION_HANDLE_FACTORY                    = GET_ATTRIBUTE_SET_REGION_SET_PAIR_LIST_FACTORY+1;
	public static final int GET_DIMENSION_HANDLE_SET_FACTORY                = GET_DIMENSION_HANDLE_FACTORY+1;
	public static final int GET_FEDERATE_HANDLE_FACTORY                     = GET_DIMENSION_HANDLE_SET_FACTORY+1;
	public static final int GET_FEDERATE_HANDLE_SET_FACTORY                 = GET_FEDERATE_HANDLE_FACTORY+1;
	public static final int GET_INTERACTION_CLASS_HANDLE_FACTORY            = GET_FEDERATE_HANDLE_SET_FACTORY+1;
	public static final int GET_OBJECT_CLASS_HANDLE_FACTORY                 = GET_INTERACTION_CLASS_HANDLE_FACTORY+1;
	public static final int GET_OBJECT_INSTANCE_HANDLE_FACTORY              = GET_OBJECT_CLASS_HANDLE_FACTORY+1;
	public static final int GET_PARAMETER_HANDLE_FACTORY                    = GET_OBJECT_INSTANCE_HANDLE_FACTORY+1;
	public static final int GET_PARAMETER_HANDLE_VALUE_MAP_FACTORY          = GET_PARAMETER_HANDLE_FACTORY+1;
	public static final int GET_REGION_HANDLE_SET_FACTORY                   = GET_PARAMETER_HANDLE_VALUE_MAP_FACTORY+1;
	/**
	 * GET_HLAVERSION = 133 is the last entry of the RTIAmbassador block. Because these are
	 * compile-time constants, other classes copy their values into their own bytecode when
	 * compiled, so changing a value here only takes effect there once those classes are
	 * recompiled.
	 */
	public static final int GET_HLAVERSION                                  = GET_REGION_HANDLE_SET_FACTORY+1;
	
	/**
	 * The FederateAmbassador block continues the same counter rather than starting again, so its
	 * first entry is 133 + 1 = 134. Any item from 1 to 133 therefore names an RTIAmbassador flag
	 * and any item from 134 to 176 a FederateAmbassador flag. Nothing in this class itself tests
	 * against that boundary.
	 */
	public static final int SYNCHRONIZATION_POINT_REGISTRATION_SUCCEEDED    = GET_HLAVERSION+1;
	public static final int SYNCHRONIZATION_POINT_REGISTRATION_FAILED       = SYNCHRONIZATION_POINT_REGISTRATION_SUCCEEDED+1;
	public static final int ANNOUNCE_SYNCHRONIZATION_POINT                  = SYNCHRONIZATION_POINT_REGISTRATION_FAILED+1;
	public static final int FEDERATION_SYNCHRONIZED                         = ANNOUNCE_SYNCHRONIZATION_POINT+1;
	public static final int INITIATE_FEDERATE_SAVE                          = FEDERATION_SYNCHRONIZED+1;
	public static final int FEDERATION_SAVED                                = INITIATE_FEDERATE_SAVE+1;
	public static final int FEDERATION_NOT_SAVED                            = FEDERATION_SAVED+1;
	public static final int FEDERATION_SAVE_STATUS_RESPONSE                 = FEDERATION_NOT_SAVED+1;
	/**
	 * The restore callback entries take 142 (REQUEST_FEDERATION_RESTORE_SUCCEEDED) through 148
	 * (FEDERATION_RESTORE_STATUS_RESPONSE). They are different numbers from the RTIAmbassador
	 * restore entries 12 to 15, even where the names are close.
	 */
	public static final int REQUEST_FEDERATION_RESTORE_SUCCEEDED            = FEDERATION_SAVE_STATUS_RESPONSE+1;
	public static final int REQUEST_FEDERATION_RESTORE_FAILED               = REQUEST_FEDERATION_RESTORE_SUCCEEDED+1;
	public static final int FEDERATION_RESTORE_BEGUN                        = REQUEST_FEDERATION_RESTORE_FAILED+1;
	public static final int INITIATE_FEDERATE_RESTORE                       = FEDERATION_RESTORE_BEGUN+1;
	public static final int FEDERATION_RESTORED                             = INITIATE_FEDERATE_RESTORE+1;
	public static final int FEDERATION_NOT_RESTORED                         = FEDERATION_RESTORED+1;
	public static final int FEDERATION_RESTORE_STATUS_RESPONSE              = FEDERATION_NOT_RESTORED+1;
	/**
	 * The registration and interaction advisory callbacks take 149
	 * (START_REGISTRATION_FOR_OBJECT_CLASS) through 152 (TURN_INTERACTIONS_OFF), with on and off
	 * as separate flags.
	 */
	public static final int START_REGISTRATION_FOR_OBJECT_CLASS             = FEDERATION_RESTORE_STATUS_RESPONSE+1;
	public static final int STOP_REGISTRATION_FOR_OBJECT_CLASS              = START_REGISTRATION_FOR_OBJECT_CLASS+1;
	public static final int TURN_INTERACTIONS_ON                            = STOP_REGISTRATION_FOR_OBJECT_CLASS+1;
	public static final int TURN_INTERACTIONS_OFF                           = TURN_INTERACTIONS_ON+1;
	/**
	 * The object callback entries take 153 (OBJECT_INSTANCE_NAME_RESERVATION_SUCCEEDED) through
	 * 163 (TURN_UPDATES_OFF_FOR_OBJECT_INSTANCE). REFLECT_ATTRIBUTE_VALUES = 156 and
	 * RECEIVE_INTERACTION = 157 sit in this range.
	 */
	public static final int OBJECT_INSTANCE_NAME_RESERVATION_SUCCEEDED      = TURN_INTERACTIONS_OFF+1;
	public static final int OBJECT_INSTANCE_NAME_RESERVATION_FAILED         = OBJECT_INSTANCE_NAME_RESERVATION_SUCCEEDED+1;
	public static final int DISCOVER_OBJECT_INSTANCE                        = OBJECT_INSTANCE_NAME_RESERVATION_FAILED+1;
	public static final int REFLECT_ATTRIBUTE_VALUES                        = DISCOVER_OBJECT_INSTANCE+1;
	public static final int RECEIVE_INTERACTION                             = REFLECT_ATTRIBUTE_VALUES+1;
	public static final int REMOVE_OBJECT_INSTANCE                          = RECEIVE_INTERACTION+1;
	public static final int ATTRIBUTES_IN_SCOPE                             = REMOVE_OBJECT_INSTANCE+1;
	public static final int ATTRIBUTES_OUT_OF_SCOPE                         = ATTRIBUTES_IN_SCOPE+1;
	public static final int PROVIDE_ATTRIBUTE_VALUE_UPDATE                  = ATTRIBUTES_OUT_OF_SCOPE+1;
	public static final int TURN_UPDATES_ON_FOR_OBJECT_INSTANCE             = PROVIDE_ATTRIBUTE_VALUE_UPDATE+1;
	public static final int TURN_UPDATES_OFF_FOR_OBJECT_INSTANCE            = TURN_UPDATES_ON_FOR_OBJECT_INSTANCE+1;
	/**
	 * The ownership callback entries take 164 (REQUEST_ATTRIBUTE_OWNERSHIP_ASSUMPTION) through 172
	 * (ATTRIBUTE_IS_OWNED_BY_RTI).
	 */
	public static final int REQUEST_ATTRIBUTE_OWNERSHIP_ASSUMPTION          = TURN_UPDATES_OFF_FOR_OBJECT_INSTANCE+1;
	public static final int REQUEST_DIVESTITURE_CONFIRMATION                = REQUEST_ATTRIBUTE_OWNERSHIP_ASSUMPTION+1;
	public static final int ATTRIBUTE_OWNERSHIP_ACQUISITION_NOTIFICATION    = REQUEST_DIVESTITURE_CONFIRMATION+1;
	public static final int ATTRIBUTE_OWNERSHIP_UNAVAILABLE                 = ATTRIBUTE_OWNERSHIP_ACQUISITION_NOTIFICATION+1;
	public static final int REQUEST_ATTRIBUTE_OWNERSHIP_RELEASE             = ATTRIBUTE_OWNERSHIP_UNAVAILABLE+1;
	public static final int CONFIRM_ATTRIBUTE_OWNERSHIP_ACQUISITION_CANCELLATION = REQUEST_ATTRIBUTE_OWNERSHIP_RELEASE+1;
	public static final int INFORM_ATTRIBUTE_OWNERSHIP                      = CONFIRM_ATTRIBUTE_OWNERSHIP_ACQUISITION_CANCELLATION+1;
	public static final int ATTRIBUTE_IS_NOT_OWNED                          = INFORM_ATTRIBUTE_OWNERSHIP+1;
	public static final int ATTRIBUTE_IS_OWNED_BY_RTI                       = ATTRIBUTE_IS_NOT_OWNED+1;
	/**
	 * The last four numbers are 173 to 176, and REQUEST_RETRACTION = 176 is the highest valid
	 * item. In both switches, item 177 or higher, 0 or any negative number reaches the default
	 * branch and throws.
	 */
	public static final int TIME_REGULATION_ENABLED                         = ATTRIBUTE_IS_OWNED_BY_RTI+1;
	public static final int TIME_CONSTRAINED_ENABLED                        = TIME_REGULATION_ENABLED+1;
	public static final int TIME_ADVANCE_GRANT                              = TIME_CONSTRAINED_ENABLED+1;
	public static final int REQUEST_RETRACTION                              = TIME_ADVANCE_GRANT+1;
	
	/**
	 * A master switch with no item number, so setFlag and getFlag can neither change nor read it;
	 * only direct field access can. Unlike the per-service flags, it starts as false.
	 */
	public boolean _rtiAmbassador = false;         // Enable tracing of all RTIAmbassador calls?
	
	/**
	 * Also false by default and outside both switches. getFlag returns a per-service field without
	 * looking at this switch or _rtiAmbassador, so a per-service true coexists with a master
	 * false.
	 */
	public boolean _federateAmbassador = false;    // Enable tracing of all FederateAmbassador calls?
	
	// RTIAmbassador.
	public boolean _createFederationExecution                     = true;
	/**
	 * Every per-service flag from here to _getHLAversion starts as true. A newly built object, or
	 * one whose flags were never changed, therefore answers true for every RTIAmbassador item 1 to
	 * 133.
	 */
	public boolean _destroyFederationExecution                    = true;
	public boolean _joinFederationExecution                       = true;
	public boolean _resignFederationExecution                     = true;
	public boolean _registerFederationSynchronizationPoint        = true;
	public boolean _synchronizationPointAchieved                  = true;
	public boolean _requestFederationSave                         = true;

	/**
	 * The three flags for the save-progress entries 8 to 10, which setFlag and getFlag reach only
	 * through those item numbers or by direct assignment.
	 */
	public boolean _federateSaveBegun                             = true;
	public boolean _federateSaveComplete                          = true;
	public boolean _federateSaveNotComplete                       = true;
	
	public boolean _queryFederationSaveStatus                     = true;
	public boolean _requestFederationRestore                      = true;
	public boolean _federateRestoreComplete                       = true;
	public boolean _federateRestoreNotComplete                    = true;
	public boolean _queryFederationRestoreStatus                  = true;
	
	/**
	 * The publish and subscribe flags line up one-to-one with items 16 to 27. Each name is the
	 * constant's name in camel case with an underscore in front, which is how the two switches
	 * pair them.
	 */
	public boolean _publishObjectClassAttributes                  = true;
	public boolean _unpublishObjectClass                          = true;
	public boolean _unpublishObjectClassAttributes                = true;
	public boolean _publishInteractionClass                       = true;
	public boolean _unpublishInteractionClass                     = true;
	public boolean _subscribeObjectClassAttributes                = true;
	public boolean _subscribeObjectClassAttributesPassively       = true;
	public boolean _unsubscribeObjectClass                        = true;
	public boolean _unsubscribeObjectClassAttributes              = true;
	public boolean _subscribeInteractionClass                     = true;
	public boolean _subscribeInteractionClassPassively            = true;
	public boolean _unsubscribeInteractionClass                   = true;
	public boolean _reserveObjectInstanceName                     = true;
	public boolean _registerObjectInstance                        = true;
	public boolean _updateAttributeValues                         = true;
	public boolean _sendInteraction                               = true;
	public boolean _deleteObjectInstance                          = true;
	public boolean _localDeleteObjectInstance                     = true;
	public boolean _changeAttributeTransportationType             = true;
	public boolean _changeInteractionTransportationType           = true;
	public boolean _requestAttributeValueUpdate                   = true;
	
	/**
	 * The ownership flags pair with items 37 to 43 here and 44 to 46 just below. Splitting them
	 * into groups with blank lines has no effect on behaviour.
	 */
	public boolean _unconditionalAttributeOwnershipDivestiture    = true;
	public boolean _negotiatedAttributeOwnershipDivestiture       = true;
	public boolean _confirmDivestiture                            = true;
	public boolean _attributeOwnershipAcquisition                 = true;
	public boolean _attributeOwnershipAcquisitionIfAvailable      = true;
	public boolean _attributeOwnershipDivestitureIfWanted         = true;
	public boolean _cancelNegotiatedAttributeOwnershipDivestiture = true;
	
	public boolean _cancelAttributeOwnershipAcquisition           = true;
	public boolean _queryAttributeOwnership                       = true;
	public boolean _isAttributeOwnedByFederate                    = true;
	/**
	 * The time flags start here and continue in the next group up to _changeInteractionOrderType,
	 * matching items 47 to 65.
	 */
	public boolean _enableTimeRegulation                          = true;
	public boolean _disableTimeRegulation                         = true;
	public boolean _enableTimeConstrained                         = true;
	public boolean _disableTimeConstrained                        = true;
	public boolean _timeAdvanceRequest                            = true;
	
	public boolean _timeAdvanceRequestAvailable                   = true;
	public boolean _nextMessageRequest                            = true;
	public boolean _nextMessageRequestAvailable                   = true;
	public boolean _flushQueueRequest                             = true;
	public boolean _enableAsynchronousDelivery                    = true;
	public boolean _disableAsynchronousDelivery                   = true;
	public boolean _queryGALT                                     = true;
	public boolean _queryLogicalTime                              = true;
	public boolean _queryLITS                                     = true;
	public boolean _modifyLookahead                               = true;
	public boolean _queryLookahead                                = true;
	public boolean _retract                                       = true;
	public boolean _changeAttributeOrderType                      = true;
	public boolean _changeInteractionOrderType                    = true;
	public boolean _createRegion                                  = true;
	
	/**
	 * The region and lookup flags match items 67 to 81. _createRegion, item 66, ends the group
	 * above.
	 */
	public boolean _commitRegionModifications                     = true;
	public boolean _deleteRegion                                  = true;
	public boolean _registerObjectInstanceWithRegions             = true;
	public boolean _associateRegionsForUpdates                    = true;
	public boolean _unassociateRegionsForUpdates                  = true;
	public boolean _subscribeObjectClassAttributesWithRegions     = true;
	public boolean _subscribeObjectClassAttributesPassivelyWithRegions    = true;
	public boolean _unsubscribeObjectClassAttributesWithRegions   = true;
	public boolean _subscribeInteractionClassWithRegions          = true;
	public boolean _subscribeInteractionClassPassivelyWithRegions = true;
	public boolean _unsubscribeInteractionClassWithRegions        = true;
	public boolean _sendInteractionWithRegions                    = true;
	public boolean _requestAttributeValueUpdateWithRegions        = true;
	public boolean _getObjectClassHandle                          = true;
	public boolean _getObjectClassName                            = true;
	
	/**
	 * The lookup flags for items 82 to 97, from _getAttributeHandle to _getTransportationName.
	 */
	public boolean _getAttributeHandle                            = true;
	public boolean _getAttributeName                              = true;
	public boolean _getInteractionClassHandle                     = true;
	public boolean _getInteractionClassName                       = true;
	public boolean _getParameterHandle                            = true;
	public boolean _getParameterName                              = true;
	public boolean _getObjectInstanceHandle                       = true;
	public boolean _getObjectInstanceName                         = true;
	public boolean _getDimensionHandle                            = true;
	public boolean _getDimensionName                              = true;
	public boolean _getDimensionUpperBound                        = true;
	public boolean _getAvailableDimensionsForClassAttribute       = true;
	public boolean _getKnownObjectClassHandle                     = true;
	public boolean _getAvailableDimensionsForInteractionClass     = true;
	public boolean _getTransportationType                         = true;
	public boolean _getTransportationName                         = true;
	
	/**
	 * The flags for items 98 to 114. The four advisory pairs keep their enable/disable order, so
	 * the enable flag is always declared first.
	 */
	public boolean _getOrderType                                  = true;
	public boolean _getOrderName                                  = true;
	public boolean _enableObjectClassRelevanceAdvisorySwitch      = true;
	public boolean _disableObjectClassRelevanceAdvisorySwitch     = true;
	public boolean _enableAttributeRelevanceAdvisorySwitch         = true;
	public boolean _disableAttributeRelevanceAdvisorySwitch        = true;
	public boolean _enableAttributeScopeAdvisorySwitch            = true;
	public boolean _disableAttributeScopeAdvisorySwitch           = true;
	public boolean _enableInteractionRelevanceAdvisorySwitch       = true;
	public boolean _disableInteractionRelevanceAdvisorySwitch      = true;
	public boolean _getDimensionHandleSet                         = true;
	public boolean _getRangeBounds                                = true;
	public boolean _setRangeBounds                                = true;
	public boolean _normalizeFederateHandle                       = true;
	public boolean _normalizeServiceGroup                         = true;
	public boolean _initializeRTI                                 = true;
	public boolean _finalizeRTI                                   = true;
	
	/**
	 * The callback control and factory flags for items 115 to 133. _getHLAversion ends the
	 * RTIAmbassador fields and corresponds to GET_HLAVERSION.
	 */
	public boolean _evokeCallback                                 = true;
	public boolean _evokeMultipleCallbacks                        = true;
	public boolean _enableCallbacks                               = true;
	public boolean _disableCallbacks                              = true;
	public boolean _getAttributeHandleFactory                     = true;
	public boolean _getAttributeHandleSetFactory                  = true;
	public boolean _getAttributeHandleValueMapFactory             = true;
	public boolean _getAttributeSetRegionSetPairListFactory       = true;
	public boolean _getDimensionHandleFactory                     = true;
	public boolean _getDimensionHandleSetFactory                  = true;
	public boolean _getFederateHandleFactory                      = true;
	public boolean _getFederateHandleSetFactory                   = true;
	public boolean _getInteractionClassHandleFactory              = true;
	public boolean _getObjectClassHandleFactory                   = true;
	public boolean _getObjectInstanceHandleFactory                = true;
	public boolean _getParameterHandleFactory                     = true;
	public boolean _getParameterHandleValueMapFactory             = true;
	public boolean _getRegionHandleSetFactory                     = true;
	/**
	 * Since the class is Serializable, every instance field from the masters down to _logTarget is
	 * written to and read back from the stream with its current value. A flag added later that is
	 * missing from an older stream comes back as false, not true, because field initializers do
	 * not run during deserialization.
	 */
	public boolean _getHLAversion                                 = true;
	
	// FederateAmbassador.
	public boolean _synchronizationPointRegistrationSucceeded     = true;
	/**
	 * The FederateAmbassador per-service flags, matching items 134 to 176. Like the RTIAmbassador
	 * ones, they all start as true.
	 */
	public boolean _synchronizationPointRegistrationFailed        = true;
	public boolean _announceSynchronizationPoint                  = true;
	public boolean _federationSynchronized                        = true;
	public boolean _initiateFederateSave                          = true;
	public boolean _federationSaved                               = true;
	public boolean _federationNotSaved                            = true;
	public boolean _federationSaveStatusResponse                  = true;

	/**
	 * The restore and registration callback flags for items 142 to 152.
	 */
	public boolean _requestFederationRestoreSucceeded             = true;
	public boolean _requestFederationRestoreFailed                = true;
	public boolean _federationRestoreBegun                        = true;
	public boolean _initiateFederateRestore                       = true;
	public boolean _federationRestored                            = true;
	public boolean _federationNotRestored                         = true;
	public boolean _federationRestoreStatusResponse               = true;
	public boolean _startRegistrationForObjectClass               = true;
	public boolean _stopRegistrationForObjectClass                = true;
	public boolean _turnInteractionsOn                            = true;
	public boolean _turnInteractionsOff                           = true;
	
	/**
	 * The object, ownership and time callback flags for items 153 to 176. _requestRetraction is
	 * the last field any item number reaches.
	 */
	public boolean _objectInstanceNameReservationSucceeded        = true;
	public boolean _objectInstanceNameReservationFailed           = true;
	public boolean _discoverObjectInstance                        = true;
	public boolean _reflectAttributeValues                        = true;
	public boolean _receiveInteraction                            = true;
	public boolean _removeObjectInstance                          = true;
	public boolean _attributesInScope                             = true;
	public boolean _attributesOutOfScope                          = true;
	public boolean _provideAttributeValueUpdate                   = true;
	public boolean _turnUpdatesOnForObjectInstance                = true;
	public boolean _turnUpdatesOffForObjectInstance               = true;
	public boolean _requestAttributeOwnershipAssumption           = true;
	public boolean _requestDivestitureConfirmation                = true;
	public boolean _attributeOwnershipAcquisitionNotification     = true;
	public boolean _attributeOwnershipUnavailable                 = true;
	public boolean _requestAttributeOwnershipRelease              = true;
	public boolean _confirmAttributeOwnershipAcquisitionCancellation = true;
	public boolean _informAttributeOwnership                      = true;
	public boolean _attributeIsNotOwned                           = true;
	public boolean _attributeIsOwnedByRTI                         = true;
	public boolean _timeRegulationEnabled                         = true;
	public boolean _timeConstrainedEnabled                        = true;
	public boolean _timeAdvanceGrant                              = true;
	public boolean _requestRetraction                             = true;
	
	/**
	 * Starts as the literal string "<console>". No method in this class reads or checks it. If it
	 * is missing from an older serialized stream, it comes back as null rather than this default.
	 */
	public String _logTarget                               = "<console>";
	
	/**
	 * Sets exactly one per-service field, chosen by item number, and touches nothing else: not the
	 * master switches, not the log target. Example: setFlag(SEND_INTERACTION, false), which is
	 * setFlag(31, false), sets only _sendInteraction. Calling it again with the same value changes
	 * nothing further. An item outside 1 to 176 throws before any field is written, so a failed
	 * call leaves the object as it was.
	 */
	public void setFlag( int item, boolean value ) {
		// Each case assigns the field and then breaks. Without a break, execution would fall
		// through and also overwrite the next case's field with the same value.
		switch( item ) {
		// RTIAmbassador
		case CREATE_FEDERATION_EXECUTION                                       : _createFederationExecution                     = value; break;
		case DESTROY_FEDERATION_EXECUTION                                      : _destroyFederationExecution                    = value; break;
		case JOIN_FEDERATION_EXECUTION                                         : _joinFederationExecution                       = value; break;
		case RESIGN_FEDERATION_EXECUTION                                       : _resignFederationExecution                     = value; break;
		case REGISTER_FEDERATION_SYNCHRONIZATION_POINT                         : _registerFederationSynchronizationPoint        = value; break;
		case SYNCHRONIZATION_POINT_ACHIEVED                                    : _synchronizationPointAchieved                  = value; break;
		case REQUEST_FEDERATION_SAVE                                           : _requestFederationSave                         = value; break;
		case FEDERATE_SAVE_BEGUN                                               : _federateSaveBegun                             = value; break;
		case FEDERATE_SAVE_COMPLETE                                            : _federateSaveComplete                          = value; break;
		case FEDERATE_SAVE_NOT_COMPLETE                                        : _federateSaveNotComplete                       = value; break;
		case QUERY_FEDERATION_SAVE_STATUS                                      : _queryFederationSaveStatus                     = value; break;
		case REQUEST_FEDERATION_RESTORE                                        : _requestFederationRestore                      = value; break;
		case FEDERATE_RESTORE_COMPLETE                                         : _federateRestoreComplete                       = value; break;
		case FEDERATE_RESTORE_NOT_COMPLETE                                     : _federateRestoreNotComplete                    = value; break;
		case QUERY_FEDERATION_RESTORE_STATUS                                   : _queryFederationRestoreStatus                  = value; break;
		case PUBLISH_OBJECT_CLASS_ATTRIBUTES                                   : _publishObjectClassAttributes                  = value; break;
		case UNPUBLISH_OBJECT_CLASS                                            : _unpublishObjectClass                          = value; break;
		case UNPUBLISH_OBJECT_CLASS_ATTRIBUTES                                 : _unpublishObjectClassAttributes                = value; break;
		case PUBLISH_INTERACTION_CLASS                                         : _publishInteractionClass                       = value; break;
		case UNPUBLISH_INTERACTION_CLASS                                       : _unpublishInteractionClass                     = value; break;
		case SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES                                 : _subscribeObjectClassAttributes                = value; break;
		case SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_PASSIVELY                       : _subscribeObjectClassAttributesPassively       = value; break;
		case UNSUBSCRIBE_OBJECT_CLASS                                          : _unsubscribeObjectClass                        = value; break;
		case UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES                               : _unsubscribeObjectClassAttributes              = value; break;
		case SUBSCRIBE_INTERACTION_CLASS                                       : _subscribeInteractionClass                     = value; break;
		case SUBSCRIBE_INTERACTION_CLASS_PASSIVELY                             : _subscribeInteractionClassPassively            = value; break;
		case UNSUBSCRIBE_INTERACTION_CLASS                                     : _unsubscribeInteractionClass                   = value; break;
		case RESERVE_OBJECT_INSTANCE_NAME                                      : _reserveObjectInstanceName                     = value; break;
		case REGISTER_OBJECT_INSTANCE                                          : _registerObjectInstance                        = value; break;
		case UPDATE_ATTRIBUTE_VALUES                                           : _updateAttributeValues                         = value; break;
		case SEND_INTERACTION                                                  : _sendInteraction                               = value; break;
		case DELETE_OBJECT_INSTANCE                                            : _deleteObjectInstance                          = value; break;
		case LOCAL_DELETE_OBJECT_INSTANCE                                      : _localDeleteObjectInstance                     = value; break;
		case CHANGE_ATTRIBUTE_TRANSPORTATION_TYPE                              : _changeAttributeTransportationType             = value; break;
		case CHANGE_INTERACTION_TRANSPORTATION_TYPE                            : _changeInteractionTransportationType           = value; break;
		case REQUEST_ATTRIBUTE_VALUE_UPDATE                                    : _requestAttributeValueUpdate                   = value; break;
		// Items 37 to 46, the ownership group; for example, CONFIRM_DIVESTITURE is 39 and writes
		// _confirmDivestiture.
		case UNCONDITIONAL_ATTRIBUTE_OWNERSHIP_DIVESTITURE                     : _unconditionalAttributeOwnershipDivestiture    = value; break;
		case NEGOTIATED_ATTRIBUTE_OWNERSHIP_DIVESTITURE                        : _negotiatedAttributeOwnershipDivestiture       = value; break;
		case CONFIRM_DIVESTITURE                                               : _confirmDivestiture                            = value; break;
		case ATTRIBUTE_OWNERSHIP_ACQUISITION                                   : _attributeOwnershipAcquisition                 = value; break;
		case ATTRIBUTE_OWNERSHIP_ACQUISITION_IF_AVAILABLE                      : _attributeOwnershipAcquisitionIfAvailable      = value; break;
		case ATTRIBUTE_OWNERSHIP_DIVESTITURE_IF_WANTED                         : _attributeOwnershipDivestitureIfWanted         = value; break;
		case CANCEL_NEGOTIATED_ATTRIBUTE_OWNERSHIP_DIVESTITURE                 : _cancelNegotiatedAttributeOwnershipDivestiture = value; break;
		case CANCEL_ATTRIBUTE_OWNERSHIP_ACQUISITION                            : _cancelAttributeOwnershipAcquisition           = value; break;
		case QUERY_ATTRIBUTE_OWNERSHIP                                         : _queryAttributeOwnership                       = value; break;
		case IS_ATTRIBUTE_OWNED_BY_FEDERATE                                    : _isAttributeOwnedByFederate                    = value; break;
		case ENABLE_TIME_REGULATION                                            : _enableTimeRegulation                          = value; break;
		case DISABLE_TIME_REGULATION                                           : _disableTimeRegulation                         = value; break;
		case ENABLE_TIME_CONSTRAINED                                           : _enableTimeConstrained                         = value; break;
		case DISABLE_TIME_CONSTRAINED                                          : _disableTimeConstrained                        = value; break;
		case TIME_ADVANCE_REQUEST                                              : _timeAdvanceRequest                            = value; break;
		case TIME_ADVANCE_REQUEST_AVAILABLE                                    : _timeAdvanceRequestAvailable                   = value; break;
		case NEXT_MESSAGE_REQUEST                                              : _nextMessageRequest                            = value; break;
		case NEXT_MESSAGE_REQUEST_AVAILABLE                                    : _nextMessageRequestAvailable                   = value; break;
		case FLUSH_QUEUE_REQUEST                                               : _flushQueueRequest                             = value; break;
		case ENABLE_ASYNCHRONOUS_DELIVERY                                      : _enableAsynchronousDelivery                    = value; break;
		case DISABLE_ASYNCHRONOUS_DELIVERY                                     : _disableAsynchronousDelivery                   = value; break;
		case QUERY_GALT                                                        : _queryGALT                                     = value; break;
		case QUERY_LOGICAL_TIME                                                : _queryLogicalTime                              = value; break;
		case QUERY_LITS                                                        : _queryLITS                                     = value; break;
		case MODIFY_LOOKAHEAD                                                  : _modifyLookahead                               = value; break;
		case QUERY_LOOKAHEAD                                                   : _queryLookahead                                = value; break;
		case RETRACT                                                           : _retract                                       = value; break;
		case CHANGE_ATTRIBUTE_ORDER_TYPE                                       : _changeAttributeOrderType                      = value; break;
		case CHANGE_INTERACTION_ORDER_TYPE                                     : _changeInteractionOrderType                    = value; break;
                 
		// Items 66 to 81. The blank line above is only for layout; the switch continues with no
		// gap in numbers.
		case CREATE_REGION                                                     : _createRegion                                  = value; break;
		case COMMIT_REGION_MODIFICATIONS                                       : _commitRegionModifications                     = value; break;
		case DELETE_REGION                                                     : _deleteRegion                                  = value; break;
		case REGISTER_OBJECT_INSTANCE_WITH_REGIONS                             : _registerObjectInstanceWithRegions             = value; break;
		case ASSOCIATE_REGIONS_FOR_UPDATES                                     : _associateRegionsForUpdates                    = value; break;
		case UNASSOCIATE_REGIONS_FOR_UPDATES                                   : _unassociateRegionsForUpdates                  = value; break;
		case SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS                    : _subscribeObjectClassAttributesWithRegions     = value; break;
		case SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_PASSIVELY_WITH_REGIONS          : _subscribeObjectClassAttributesPassivelyWithRegions    = value; break;
		case UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS                  : _unsubscribeObjectClassAttributesWithRegions   = value; break;
		case SUBSCRIBE_INTERACTION_CLASS_WITH_REGIONS                          : _subscribeInteractionClassWithRegions          = value; break;
		case SUBSCRIBE_INTERACTION_CLASS_PASSIVELY_WITH_REGIONS                : _subscribeInteractionClassPassivelyWithRegions = value; break;
		case UNSUBSCRIBE_INTERACTION_CLASS_WITH_REGIONS                        : _unsubscribeInteractionClassWithRegions        = value; break;
		case SEND_INTERACTION_WITH_REGIONS                                     : _sendInteractionWithRegions                    = value; break;
		case REQUEST_ATTRIBUTE_VALUE_UPDATE_WITH_REGIONS                       : _requestAttributeValueUpdateWithRegions        = value; break;
		case GET_OBJECT_CLASS_HANDLE                                           : _getObjectClassHandle                          = value; break;
		case GET_OBJECT_CLASS_NAME                                             : _getObjectClassName                            = value; break;
                 
		// Items 82 to 97, the lookup group that continues from GET_OBJECT_CLASS_NAME at 81.
		case GET_ATTRIBUTE_HANDLE                                              : _getAttributeHandle                            = value; break;
		case GET_ATTRIBUTE_NAME                                                : _getAttributeName                              = value; break;
		case GET_INTERACTION_CLASS_HANDLE                                      : _getInteractionClassHandle                     = value; break;
		case GET_INTERACTION_CLASS_NAME                                        : _getInteractionClassName                       = value; break;
		case GET_PARAMETER_HANDLE                                              : _getParameterHandle                            = value; break;
		case GET_PARAMETER_NAME                                                : _getParameterName                              = value; break;
		case GET_OBJECT_INSTANCE_HANDLE                                        : _getObjectInstanceHandle                       = value; break;
		case GET_OBJECT_INSTANCE_NAME                                          : _getObjectInstanceName                         = value; break;
		case GET_DIMENSION_HANDLE                                              : _getDimensionHandle                            = value; break;
		case GET_DIMENSION_NAME                                                : _getDimensionName                              = value; break;
		case GET_DIMENSION_UPPER_BOUND                                         : _getDimensionUpperBound                        = value; break;
		case GET_AVAILABLE_DIMENSIONS_FOR_CLASS_ATTRIBUTE                      : _getAvailableDimensionsForClassAttribute       = value; break;
		case GET_KNOWN_OBJECT_CLASS_HANDLE                                     : _getKnownObjectClassHandle                     = value; break;
		case GET_AVAILABLE_DIMENSIONS_FOR_INTERACTION_CLASS                    : _getAvailableDimensionsForInteractionClass     = value; break;
		case GET_TRANSPORTATION_TYPE                                           : _getTransportationType                         = value; break;
		case GET_TRANSPORTATION_NAME                                           : _getTransportationName                         = value; break;
                 
		// Items 98 to 114. The advisory cases each set the one flag named, so disabling tracing of
		// an enable switch leaves the matching disable switch still traced.
		case GET_ORDER_TYPE                                                    : _getOrderType                                  = value; break;
		case GET_ORDER_NAME                                                    : _getOrderName                                  = value; break;
		case ENABLE_OBJECT_CLASS_RELEVANCE_ADVISORY_SWITCH                     : _enableObjectClassRelevanceAdvisorySwitch      = value; break;
		case DISABLE_OBJECT_CLASS_RELEVANCE_ADVISORY_SWITCH                    : _disableObjectClassRelevanceAdvisorySwitch     = value; break;
		case ENABLE_ATTRIBUTE_RELEVANCE_ADVISORY_SWITCH                        : _enableAttributeRelevanceAdvisorySwitch         = value; break;
		case DISABLE_ATTRIBUTE_RELEVANCE_ADVISORY_SWITCH                       : _disableAttributeRelevanceAdvisorySwitch        = value; break;
		case ENABLE_ATTRIBUTE_SCOPE_ADVISORY_SWITCH                            : _enableAttributeScopeAdvisorySwitch            = value; break;
		case DISABLE_ATTRIBUTE_SCOPE_ADVISORY_SWITCH                           : _disableAttributeScopeAdvisorySwitch           = value; break;
		case ENABLE_INTERACTION_RELEVANCE_ADVISORY_SWITCH                      : _enableInteractionRelevanceAdvisorySwitch       = value; break;
		case DISABLE_INTERACTION_RELEVANCE_ADVISORY_SWITCH                     : _disableInteractionRelevanceAdvisorySwitch      = value; break;
		case GET_DIMENSION_HANDLE_SET                                          : _getDimensionHandleSet                         = value; break;
		case GET_RANGE_BOUNDS                                                  : _getRangeBounds                                = value; break;
		case SET_RANGE_BOUNDS                                                  : _setRangeBounds                                = value; break;
		case NORMALIZE_FEDERATE_HANDLE                                         : _normalizeFederateHandle                       = value; break;
		case NORMALIZE_SERVICE_GROUP                                           : _normalizeServiceGroup                         = value; break;
		case INITIALIZE_RTI                                                    : _initializeRTI                                 = value; break;
		case FINALIZE_RTI                                                      : _finalizeRTI                                   = value; break;
        		
		// Items 115 to 133, the callback control and factory cases.
		case EVOKE_CALLBACK                                                    : _evokeCallback                                 = value; break;
		case EVOKE_MULTIPLE_CALLBACKS                                          : _evokeMultipleCallbacks                        = value; break;
		case ENABLE_CALLBACKS                                                  : _enableCallbacks                               = value; break;
		case DISABLE_CALLBACKS                                                 : _disableCallbacks                              = value; break;
		case GET_ATTRIBUTE_HANDLE_FACTORY                                      : _getAttributeHandleFactory                     = value; break;
		case GET_ATTRIBUTE_HANDLE_SET_FACTORY                                  : _getAttributeHandleSetFactory                  = value; break;
		case GET_ATTRIBUTE_HANDLE_VALUE_MAP_FACTORY                            : _getAttributeHandleValueMapFactory             = value; break;
		case GET_ATTRIBUTE_SET_REGION_SET_PAIR_LIST_FACTORY                    : _getAttributeSetRegionSetPairListFactory    = value; break;
		case GET_DIMENSION_HANDLE_FACTORY                                      : _getDimensionHandleFactory                     = value; break;
		case GET_DIMENSION_HANDLE_SET_FACTORY                                  : _getDimensionHandleSetFactory                  = value; break;
		case GET_FEDERATE_HANDLE_FACTORY                                       : _getFederateHandleFactory                      = value; break;
		case GET_FEDERATE_HANDLE_SET_FACTORY                                   : _getFederateHandleSetFactory                   = value; break;
		case GET_INTERACTION_CLASS_HANDLE_FACTORY                              : _getInteractionClassHandleFactory              = value; break;
		case GET_OBJECT_CLASS_HANDLE_FACTORY                                   : _getObjectClassHandleFactory                   = value; break;
		case GET_OBJECT_INSTANCE_HANDLE_FACTORY                                : _getObjectInstanceHandleFactory                = value; break;
		case GET_PARAMETER_HANDLE_FACTORY                                      : _getParameterHandleFactory                     = value; break;
		case GET_PARAMETER_HANDLE_VALUE_MAP_FACTORY                            : _getParameterHandleValueMapFactory             = value; break;
		case GET_REGION_HANDLE_SET_FACTORY                                     : _getRegionHandleSetFactory                     = value; break;
		// The last RTIAmbassador case, item 133. The FederateAmbassador cases below are in the
		// same switch, so one method covers both blocks.
		case GET_HLAVERSION                                                    : _getHLAversion                                 = value; break;
		
		// FederateAmbassador 
		case SYNCHRONIZATION_POINT_REGISTRATION_SUCCEEDED                      : _synchronizationPointRegistrationSucceeded     = value; break;
		case SYNCHRONIZATION_POINT_REGISTRATION_FAILED                         : _synchronizationPointRegistrationFailed        = value; break;
		case ANNOUNCE_SYNCHRONIZATION_POINT                                    : _announceSynchronizationPoint                  = value; break;
		case FEDERATION_SYNCHRONIZED                                           : _federationSynchronized                        = value; break;
		case INITIATE_FEDERATE_SAVE                                            : _initiateFederateSave                          = value; break;
		case FEDERATION_SAVED                                                  : _federationSaved                               = value; break;
		case FEDERATION_NOT_SAVED                                              : _federationNotSaved                            = value; break;
		case FEDERATION_SAVE_STATUS_RESPONSE                                   : _federationSaveStatusResponse                  = value; break;
		case REQUEST_FEDERATION_RESTORE_SUCCEEDED                              : _requestFederationRestoreSucceeded             = value; break;
		case REQUEST_FEDERATION_RESTORE_FAILED                                 : _requestFederationRestoreFailed                = value; break;
		case FEDERATION_RESTORE_BEGUN                                          : _federationRestoreBegun                        = value; break;
		case INITIATE_FEDERATE_RESTORE                                         : _initiateFederateRestore                       = value; break;
		case FEDERATION_RESTORED                                               : _federationRestored                            = value; break;
		case FEDERATION_NOT_RESTORED                                           : _federationNotRestored                         = value; break;
		case FEDERATION_RESTORE_STATUS_RESPONSE                                : _federationRestoreStatusResponse               = value; break;
		case START_REGISTRATION_FOR_OBJECT_CLASS                               : _startRegistrationForObjectClass               = value; break;
		case STOP_REGISTRATION_FOR_OBJECT_CLASS                                : _stopRegistrationForObjectClass                = value; break;
		case TURN_INTERACTIONS_ON                                              : _turnInteractionsOn                            = value; break;
		case TURN_INTERACTIONS_OFF                                             : _turnInteractionsOff                           = value; break;
		
		// Items 153 to 176, the rest of the callback flags.
		case OBJECT_INSTANCE_NAME_RESERVATION_SUCCEEDED                        : _objectInstanceNameReservationSucceeded        = value; break;
		case OBJECT_INSTANCE_NAME_RESERVATION_FAILED                           : _objectInstanceNameReservationFailed           = value; break;
		case DISCOVER_OBJECT_INSTANCE                                          : _discoverObjectInstance                        = value; break;
		case REFLECT_ATTRIBUTE_VALUES                                          : _reflectAttributeValues                        = value; break;
		case RECEIVE_INTERACTION                                               : _receiveInteraction                            = value; break;
		case REMOVE_OBJECT_INSTANCE                                            : _removeObjectInstance                          = value; break;
		case ATTRIBUTES_IN_SCOPE                                               : _attributesInScope                             = value; break;
		case ATTRIBUTES_OUT_OF_SCOPE                                           : _attributesOutOfScope                          = value; break;
		case PROVIDE_ATTRIBUTE_VALUE_UPDATE                                    : _provideAttributeValueUpdate                   = value; break;
		case TURN_UPDATES_ON_FOR_OBJECT_INSTANCE                               : _turnUpdatesOnForObjectInstance                = value; break;
		case TURN_UPDATES_OFF_FOR_OBJECT_INSTANCE                              : _turnUpdatesOffForObjectInstance               = value; break;
		case REQUEST_ATTRIBUTE_OWNERSHIP_ASSUMPTION                            : _requestAttributeOwnershipAssumption           = value; break;
		case REQUEST_DIVESTITURE_CONFIRMATION                                  : _requestDivestitureConfirmation                = value; break;
		case ATTRIBUTE_OWNERSHIP_ACQUISITION_NOTIFICATION                      : _attributeOwnershipAcquisitionNotification     = value; break;
		case ATTRIBUTE_OWNERSHIP_UNAVAILABLE                                   : _attributeOwnershipUnavailable                 = value; break;
		case REQUEST_ATTRIBUTE_OWNERSHIP_RELEASE                               : _requestAttributeOwnershipRelease              = value; break;
		case CONFIRM_ATTRIBUTE_OWNERSHIP_ACQUISITION_CANCELLATION              : _confirmAttributeOwnershipAcquisitionCancellation = value; break;
		case INFORM_ATTRIBUTE_OWNERSHIP                                        : _informAttributeOwnership                      = value; break;
		case ATTRIBUTE_IS_NOT_OWNED                                            : _attributeIsNotOwned                           = value; break;
		case ATTRIBUTE_IS_OWNED_BY_RTI                                         : _attributeIsOwnedByRTI                         = value; break;
		case TIME_REGULATION_ENABLED                                           : _timeRegulationEnabled                         = value; break;
		case TIME_CONSTRAINED_ENABLED                                          : _timeConstrainedEnabled                        = value; break;
		case TIME_ADVANCE_GRANT                                                : _timeAdvanceGrant                              = value; break;
		// REQUEST_RETRACTION, item 176, is the highest value that has a case.
		case REQUEST_RETRACTION                                                : _requestRetraction                             = value; break;

		// Reached for 0, negative numbers and anything above 176. The message gives no item
		// number, so a caller that needs it has to record it itself.
		default : throw new IllegalArgumentException( "Unknown trace item" );
		}
	}
	
	/**
	 * Returns the current value of the one per-service field chosen by item number, taking into
	 * account any earlier setFlag call or direct assignment. Example: on a new object
	 * getFlag(REFLECT_ATTRIBUTE_VALUES), item 156, returns true; after setFlag(156, false) it
	 * returns false. It does not read the master switches, and it accepts exactly the same item
	 * range as setFlag.
	 */
	public boolean getFlag( int item ) {
		// Every case returns immediately, so unlike setFlag this switch needs no break statements.
		switch( item ) {
		// RTIAmbassador 
		case CREATE_FEDERATION_EXECUTION                                       : return _createFederationExecution;
		case DESTROY_FEDERATION_EXECUTION                                      : return _destroyFederationExecution;
		case JOIN_FEDERATION_EXECUTION                                         : return _joinFederationExecution;
		case RESIGN_FEDERATION_EXECUTION                                       : return _resignFederationExecution;
		case REGISTER_FEDERATION_SYNCHRONIZATION_POINT                         : return _registerFederationSynchronizationPoint;
		case SYNCHRONIZATION_POINT_ACHIEVED                                    : return _synchronizationPointAchieved;
		case REQUEST_FEDERATION_SAVE                                           : return _requestFederationSave;
		case FEDERATE_SAVE_BEGUN                                               : return _federateSaveBegun;
		case FEDERATE_SAVE_COMPLETE                                            : return _federateSaveComplete;
		case FEDERATE_SAVE_NOT_COMPLETE                                        : return _federateSaveNotComplete;
		case QUERY_FEDERATION_SAVE_STATUS                                      : return _queryFederationSaveStatus;
		case REQUEST_FEDERATION_RESTORE                                        : return _requestFederationRestore;
		case FEDERATE_RESTORE_COMPLETE                                         : return _federateRestoreComplete;
		case FEDERATE_RESTORE_NOT_COMPLETE                                     : return _federateRestoreNotComplete;
		case QUERY_FEDERATION_RESTORE_STATUS                                   : return _queryFederationRestoreStatus;
		case PUBLISH_OBJECT_CLASS_ATTRIBUTES                                   : return _publishObjectClassAttributes;
		case UNPUBLISH_OBJECT_CLASS                                            : return _unpublishObjectClass;
		case UNPUBLISH_OBJECT_CLASS_ATTRIBUTES                                 : return _unpublishObjectClassAttributes;
		case PUBLISH_INTERACTION_CLASS                                         : return _publishInteractionClass;
		case UNPUBLISH_INTERACTION_CLASS                                       : return _unpublishInteractionClass;
		case SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES                                 : return _subscribeObjectClassAttributes;
		case SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_PASSIVELY                       : return _subscribeObjectClassAttributesPassively;
		case UNSUBSCRIBE_OBJECT_CLASS                                          : return _unsubscribeObjectClass;
		case UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES                               : return _unsubscribeObjectClassAttributes;
		case SUBSCRIBE_INTERACTION_CLASS                                       : return _subscribeInteractionClass;
		case SUBSCRIBE_INTERACTION_CLASS_PASSIVELY                             : return _subscribeInteractionClassPassively;
		case UNSUBSCRIBE_INTERACTION_CLASS                                     : return _unsubscribeInteractionClass;
		case RESERVE_OBJECT_INSTANCE_NAME                                      : return _reserveObjectInstanceName;
		case REGISTER_OBJECT_INSTANCE                                          : return _registerObjectInstance;
		case UPDATE_ATTRIBUTE_VALUES                                           : return _updateAttributeValues;
		case SEND_INTERACTION                                                  : return _sendInteraction;
		case DELETE_OBJECT_INSTANCE                                            : return _deleteObjectInstance;
		case LOCAL_DELETE_OBJECT_INSTANCE                                      : return _localDeleteObjectInstance;
		case CHANGE_ATTRIBUTE_TRANSPORTATION_TYPE                              : return _changeAttributeTransportationType;
		case CHANGE_INTERACTION_TRANSPORTATION_TYPE                            : return _changeInteractionTransportationType;
		case REQUEST_ATTRIBUTE_VALUE_UPDATE                                    : return _requestAttributeValueUpdate;
		case UNCONDITIONAL_ATTRIBUTE_OWNERSHIP_DIVESTITURE                     : return _unconditionalAttributeOwnershipDivestiture;
		case NEGOTIATED_ATTRIBUTE_OWNERSHIP_DIVESTITURE                        : return _negotiatedAttributeOwnershipDivestiture;
		case CONFIRM_DIVESTITURE                                               : return _confirmDivestiture;
		case ATTRIBUTE_OWNERSHIP_ACQUISITION                                   : return _attributeOwnershipAcquisition;
		case ATTRIBUTE_OWNERSHIP_ACQUISITION_IF_AVAILABLE                      : return _attributeOwnershipAcquisitionIfAvailable;
		case ATTRIBUTE_OWNERSHIP_DIVESTITURE_IF_WANTED                         : return _attributeOwnershipDivestitureIfWanted;
		case CANCEL_NEGOTIATED_ATTRIBUTE_OWNERSHIP_DIVESTITURE                 : return _cancelNegotiatedAttributeOwnershipDivestiture;
		case CANCEL_ATTRIBUTE_OWNERSHIP_ACQUISITION                            : return _cancelAttributeOwnershipAcquisition;
		case QUERY_ATTRIBUTE_OWNERSHIP                                         : return _queryAttributeOwnership;
		case IS_ATTRIBUTE_OWNED_BY_FEDERATE                                    : return _isAttributeOwnedByFederate;
		case ENABLE_TIME_REGULATION                                            : return _enableTimeRegulation;
		case DISABLE_TIME_REGULATION                                           : return _disableTimeRegulation;
		case ENABLE_TIME_CONSTRAINED                                           : return _enableTimeConstrained;
		case DISABLE_TIME_CONSTRAINED                                          : return _disableTimeConstrained;
		case TIME_ADVANCE_REQUEST                                              : return _timeAdvanceRequest;
		case TIME_ADVANCE_REQUEST_AVAILABLE                                    : return _timeAdvanceRequestAvailable;
		case NEXT_MESSAGE_REQUEST                                              : return _nextMessageRequest;
		case NEXT_MESSAGE_REQUEST_AVAILABLE                                    : return _nextMessageRequestAvailable;
		case FLUSH_QUEUE_REQUEST                                               : return _flushQueueRequest;
		case ENABLE_ASYNCHRONOUS_DELIVERY                                      : return _enableAsynchronousDelivery;
		case DISABLE_ASYNCHRONOUS_DELIVERY                                     : return _disableAsynchronousDelivery;
		case QUERY_GALT                                                        : return _queryGALT;
		case QUERY_LOGICAL_TIME                                                : return _queryLogicalTime;
		case QUERY_LITS                                                        : return _queryLITS;
		case MODIFY_LOOKAHEAD                                                  : return _modifyLookahead;
		case QUERY_LOOKAHEAD                                                   : return _queryLookahead;
		case RETRACT                                                           : return _retract;
		case CHANGE_ATTRIBUTE_ORDER_TYPE                                       : return _changeAttributeOrderType;
		case CHANGE_INTERACTION_ORDER_TYPE                                     : return _changeInteractionOrderType;
                 
		// Items 66 to 81, the region and object class lookup cases.
		case CREATE_REGION                                                     : return _createRegion;
		case COMMIT_REGION_MODIFICATIONS                                       : return _commitRegionModifications;
		case DELETE_REGION                                                     : return _deleteRegion;
		case REGISTER_OBJECT_INSTANCE_WITH_REGIONS                             : return _registerObjectInstanceWithRegions;
		case ASSOCIATE_REGIONS_FOR_UPDATES                                     : return _associateRegionsForUpdates;
		case UNASSOCIATE_REGIONS_FOR_UPDATES                                   : return _unassociateRegionsForUpdates;
		case SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS                    : return _subscribeObjectClassAttributesWithRegions;
		case SUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_PASSIVELY_WITH_REGIONS          : return _subscribeObjectClassAttributesPassivelyWithRegions;
		case UNSUBSCRIBE_OBJECT_CLASS_ATTRIBUTES_WITH_REGIONS                  : return _unsubscribeObjectClassAttributesWithRegions;
		case SUBSCRIBE_INTERACTION_CLASS_WITH_REGIONS                          : return _subscribeInteractionClassWithRegions;
		case SUBSCRIBE_INTERACTION_CLASS_PASSIVELY_WITH_REGIONS                : return _subscribeInteractionClassPassivelyWithRegions;
		case UNSUBSCRIBE_INTERACTION_CLASS_WITH_REGIONS                        : return _unsubscribeInteractionClassWithRegions;
		case SEND_INTERACTION_WITH_REGIONS                                     : return _sendInteractionWithRegions;
		case REQUEST_ATTRIBUTE_VALUE_UPDATE_WITH_REGIONS                       : return _requestAttributeValueUpdateWithRegions;
		case GET_OBJECT_CLASS_HANDLE                                           : return _getObjectClassHandle;
		case GET_OBJECT_CLASS_NAME                                             : return _getObjectClassName;
                 
		// Items 82 to 114 are in one unbroken run here, although setFlag splits them across two
		// groups.
		case GET_ATTRIBUTE_HANDLE                                              : return _getAttributeHandle;
		case GET_ATTRIBUTE_NAME                                                : return _getAttributeName;
		case GET_INTERACTION_CLASS_HANDLE                                      : return _getInteractionClassHandle;
		case GET_INTERACTION_CLASS_NAME                                        : return _getInteractionClassName;
		case GET_PARAMETER_HANDLE                                              : return _getParameterHandle;
		case GET_PARAMETER_NAME                                                : return _getParameterName;
		case GET_OBJECT_INSTANCE_HANDLE                                        : return _getObjectInstanceHandle;
		case GET_OBJECT_INSTANCE_NAME                                          : return _getObjectInstanceName;
		case GET_DIMENSION_HANDLE                                              : return _getDimensionHandle;
		case GET_DIMENSION_NAME                                                : return _getDimensionName;
		case GET_DIMENSION_UPPER_BOUND                                         : return _getDimensionUpperBound;
		case GET_AVAILABLE_DIMENSIONS_FOR_CLASS_ATTRIBUTE                      : return _getAvailableDimensionsForClassAttribute;
		case GET_KNOWN_OBJECT_CLASS_HANDLE                                     : return _getKnownObjectClassHandle;
		case GET_AVAILABLE_DIMENSIONS_FOR_INTERACTION_CLASS                    : return _getAvailableDimensionsForInteractionClass;
		case GET_TRANSPORTATION_TYPE                                           : return _getTransportationType;
		case GET_TRANSPORTATION_NAME                                           : return _getTransportationName;
		case GET_ORDER_TYPE                                                    : return _getOrderType;
		case GET_ORDER_NAME                                                    : return _getOrderName;
		case ENABLE_OBJECT_CLASS_RELEVANCE_ADVISORY_SWITCH                     : return _enableObjectClassRelevanceAdvisorySwitch;
		case DISABLE_OBJECT_CLASS_RELEVANCE_ADVISORY_SWITCH                    : return _disableObjectClassRelevanceAdvisorySwitch;
		case ENABLE_ATTRIBUTE_RELEVANCE_ADVISORY_SWITCH                        : return _enableAttributeRelevanceAdvisorySwitch;
		case DISABLE_ATTRIBUTE_RELEVANCE_ADVISORY_SWITCH                       : return _disableAttributeRelevanceAdvisorySwitch;
		case ENABLE_ATTRIBUTE_SCOPE_ADVISORY_SWITCH                            : return _enableAttributeScopeAdvisorySwitch;
		case DISABLE_ATTRIBUTE_SCOPE_ADVISORY_SWITCH                           : return _disableAttributeScopeAdvisorySwitch;
		case ENABLE_INTERACTION_RELEVANCE_ADVISORY_SWITCH                      : return _enableInteractionRelevanceAdvisorySwitch;
		case DISABLE_INTERACTION_RELEVANCE_ADVISORY_SWITCH                     : return _disableInteractionRelevanceAdvisorySwitch;
		case GET_DIMENSION_HANDLE_SET                                          : return _getDimensionHandleSet;
		case GET_RANGE_BOUNDS                                                  : return _getRangeBounds;
		case SET_RANGE_BOUNDS                                                  : return _setRangeBounds;
		case NORMALIZE_FEDERATE_HANDLE                                         : return _normalizeFederateHandle;
		case NORMALIZE_SERVICE_GROUP                                           : return _normalizeServiceGroup;
		case INITIALIZE_RTI                                                    : return _initializeRTI;
		case FINALIZE_RTI                                                      : return _finalizeRTI;
        		
		// Items 115 to 118, the callback control cases.
		case EVOKE_CALLBACK                                                    : return _evokeCallback;
		case EVOKE_MULTIPLE_CALLBACKS                                          : return _evokeMultipleCallbacks;
		case ENABLE_CALLBACKS                                                  : return _enableCallbacks;
		case DISABLE_CALLBACKS                                                 : return _disableCallbacks;
		
		// Items 119 to 133, the factory and version cases. GET_HLAVERSION returns _getHLAversion,
		// whose name keeps its own capitalization.
		case GET_ATTRIBUTE_HANDLE_FACTORY                                      : return _getAttributeHandleFactory;
		case GET_ATTRIBUTE_HANDLE_SET_FACTORY                                  : return _getAttributeHandleSetFactory;
		case GET_ATTRIBUTE_HANDLE_VALUE_MAP_FACTORY                            : return _getAttributeHandleValueMapFactory;
		case GET_ATTRIBUTE_SET_REGION_SET_PAIR_LIST_FACTORY                    : return _getAttributeSetRegionSetPairListFactory;
		case GET_DIMENSION_HANDLE_FACTORY                                      : return _getDimensionHandleFactory;
		case GET_DIMENSION_HANDLE_SET_FACTORY                                  : return _getDimensionHandleSetFactory;
		case GET_FEDERATE_HANDLE_FACTORY                                       : return _getFederateHandleFactory;
		case GET_FEDERATE_HANDLE_SET_FACTORY                                   : return _getFederateHandleSetFactory;
		case GET_INTERACTION_CLASS_HANDLE_FACTORY                              : return _getInteractionClassHandleFactory;
		case GET_OBJECT_CLASS_HANDLE_FACTORY                                   : return _getObjectClassHandleFactory;
		case GET_OBJECT_INSTANCE_HANDLE_FACTORY                                : return _getObjectInstanceHandleFactory;
		case GET_PARAMETER_HANDLE_FACTORY                                      : return _getParameterHandleFactory;
		case GET_PARAMETER_HANDLE_VALUE_MAP_FACTORY                            : return _getParameterHandleValueMapFactory;
		case GET_REGION_HANDLE_SET_FACTORY                                     : return _getRegionHandleSetFactory;
		case GET_HLAVERSION                                                    : return _getHLAversion;
		
		// FederateAmbassador 
		case SYNCHRONIZATION_POINT_REGISTRATION_SUCCEEDED                      : return _synchronizationPointRegistrationSucceeded;
		case SYNCHRONIZATION_POINT_REGISTRATION_FAILED                         : return _synchronizationPointRegistrationFailed;
		case ANNOUNCE_SYNCHRONIZATION_POINT                                    : return _announceSynchronizationPoint;
		case FEDERATION_SYNCHRONIZED                                           : return _federationSynchronized;
		case INITIATE_FEDERATE_SAVE                                            : return _initiateFederateSave;
		case FEDERATION_SAVED                                                  : return _federationSaved;
		case FEDERATION_NOT_SAVED                                              : return _federationNotSaved;
		case FEDERATION_SAVE_STATUS_RESPONSE                                   : return _federationSaveStatusResponse;
		case REQUEST_FEDERATION_RESTORE_SUCCEEDED                              : return _requestFederationRestoreSucceeded;
		case REQUEST_FEDERATION_RESTORE_FAILED                                 : return _requestFederationRestoreFailed;
		case FEDERATION_RESTORE_BEGUN                                          : return _federationRestoreBegun;
		case INITIATE_FEDERATE_RESTORE                                         : return _initiateFederateRestore;
		case FEDERATION_RESTORED                                               : return _federationRestored;
		case FEDERATION_NOT_RESTORED                                           : return _federationNotRestored;
		case FEDERATION_RESTORE_STATUS_RESPONSE                                : return _federationRestoreStatusResponse;
		case START_REGISTRATION_FOR_OBJECT_CLASS                               : return _startRegistrationForObjectClass;
		case STOP_REGISTRATION_FOR_OBJECT_CLASS                                : return _stopRegistrationForObjectClass;
		case TURN_INTERACTIONS_ON                                              : return _turnInteractionsOn;
		case TURN_INTERACTIONS_OFF                                             : return _turnInteractionsOff;

        // Items 153 to 176.
        case OBJECT_INSTANCE_NAME_RESERVATION_SUCCEEDED                        : return _objectInstanceNameReservationSucceeded;
		case OBJECT_INSTANCE_NAME_RESERVATION_FAILED                           : return _objectInstanceNameReservationFailed;
		case DISCOVER_OBJECT_INSTANCE                                          : return _discoverObjectInstance;
		case REFLECT_ATTRIBUTE_VALUES                                          : return _reflectAttributeValues;
		case RECEIVE_INTERACTION                                               : return _receiveInteraction;
		case REMOVE_OBJECT_INSTANCE                                            : return _removeObjectInstance;
		case ATTRIBUTES_IN_SCOPE                                               : return _attributesInScope;
		case ATTRIBUTES_OUT_OF_SCOPE                                           : return _attributesOutOfScope;
		case PROVIDE_ATTRIBUTE_VALUE_UPDATE                                    : return _provideAttributeValueUpdate;
		case TURN_UPDATES_ON_FOR_OBJECT_INSTANCE                               : return _turnUpdatesOnForObjectInstance;
		case TURN_UPDATES_OFF_FOR_OBJECT_INSTANCE                              : return _turnUpdatesOffForObjectInstance;
		case REQUEST_ATTRIBUTE_OWNERSHIP_ASSUMPTION                            : return _requestAttributeOwnershipAssumption;
		case REQUEST_DIVESTITURE_CONFIRMATION                                  : return _requestDivestitureConfirmation;
		case ATTRIBUTE_OWNERSHIP_ACQUISITION_NOTIFICATION                      : return _attributeOwnershipAcquisitionNotification;
		case ATTRIBUTE_OWNERSHIP_UNAVAILABLE                                   : return _attributeOwnershipUnavailable;
		case REQUEST_ATTRIBUTE_OWNERSHIP_RELEASE                               : return _requestAttributeOwnershipRelease;
		case CONFIRM_ATTRIBUTE_OWNERSHIP_ACQUISITION_CANCELLATION              : return _confirmAttributeOwnershipAcquisitionCancellation;
		case INFORM_ATTRIBUTE_OWNERSHIP                                        : return _informAttributeOwnership;
		case ATTRIBUTE_IS_NOT_OWNED                                            : return _attributeIsNotOwned;
		case ATTRIBUTE_IS_OWNED_BY_RTI                                         : return _attributeIsOwnedByRTI;
		case TIME_REGULATION_ENABLED                                           : return _timeRegulationEnabled;
		case TIME_CONSTRAINED_ENABLED                                          : return _timeConstrainedEnabled;
		case TIME_ADVANCE_GRANT                                                : return _timeAdvanceGrant;
		// The highest valid item, 176. Any larger number goes to the default branch below.
		case REQUEST_RETRACTION                                                : return _requestRetraction;
		
		// Throws on the same inputs as setFlag's default branch, so reading and writing reject
		// exactly the same numbers.
		default                                                                : throw new IllegalArgumentException( "Unknown trace item" );
		}
	}
	
	/**
	 * The body is empty, but the field initializers run as part of this constructor: both master
	 * switches false, all 176 per-service flags true, and the log target "<console>".
	 * Deserialization does not call it, so fields are filled from the stream instead.
	 */
	public TraceFlags() {}
	
	/**
	 * Java serialization compares this value with the one recorded in a stream and refuses the
	 * stream if they differ. Keeping the number fixed lets streams written before fields were
	 * added or removed still be read, with missing fields set to their type defaults.
	 */
	static final long serialVersionUID = -6489207947308771356L;
}
