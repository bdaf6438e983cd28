/*
 * Carries no data; callers pass a fresh instance to manager methods.
 */
package p12f.exe.pasarelapagos.objects.security;

public class SecurityContext {
}
