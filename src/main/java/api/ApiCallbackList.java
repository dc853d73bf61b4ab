package api;

/**
 * Owner: group E. Group BC's branch needs only the type (PlayVideoActivity holds an unused field of it);
 * the coordinator keeps E's class at merge.
 */
public class ApiCallbackList<T> {
}
