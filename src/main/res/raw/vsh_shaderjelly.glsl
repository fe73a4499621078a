attribute vec3 a_position;
attribute vec2 a_texCoord0;
attribute vec2 a_texCoord1;
attribute vec3 a_normal;
uniform mat4 u_modelViewMatrix;
uniform mat4 u_projMatrix;
uniform vec3 u_lightPos;
varying vec2 v_texCoord0;
varying vec2 v_texCoord1;
varying float v_light;

void main() {
    vec4 eyePosition = u_modelViewMatrix * vec4(a_position, 1.0);
    vec3 eyeNormal = normalize((u_modelViewMatrix * vec4(a_normal, 0.0)).xyz);
    v_light = 0.7 + 0.3 * abs(dot(eyeNormal, normalize(u_lightPos - eyePosition.xyz)));
    v_texCoord0 = a_texCoord0;
    v_texCoord1 = a_texCoord1;
    gl_Position = u_projMatrix * eyePosition;
}
