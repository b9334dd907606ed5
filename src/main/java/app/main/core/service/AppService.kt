package app.main.core.service

/** Looked up by the OTP screen, which never uses it. */
class AppService
