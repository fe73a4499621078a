attribute vec3 a_position;
attribute vec2 a_texCoord0;
attribute vec2 a_texCoord1;
attribute vec2 a_matrixWeights;
attribute vec2 a_matrixIndices;
attribute vec3 a_normal;
uniform mat4 u_modelViewMatrix;
uniform mat4 u_projMatrix;
uniform vec4 u_skin_matrices[27];
uniform vec3 u_lightPos;
uniform int u_useTwoSidedNormal;
uniform float u_ambient;
uniform float u_diffuse;
varying vec2 v_texCoord0;
varying vec2 v_texCoord1;
varying float v_light;

vec3 skin(vec4 v, int m) {
    return vec3(dot(u_skin_matrices[m * 3], v), dot(u_skin_matrices[m * 3 + 1], v), dot(u_skin_matrices[m * 3 + 2], v));
}

void main() {
    int m0 = int(a_matrixIndices.x + 0.5);
    int m1 = int(a_matrixIndices.y + 0.5);
    vec4 p = vec4(a_position, 1.0);
    vec4 n = vec4(a_normal, 0.0);
    vec3 position = skin(p, m0) * a_matrixWeights.x + skin(p, m1) * a_matrixWeights.y;
    vec3 normal = skin(n, m0) * a_matrixWeights.x + skin(n, m1) * a_matrixWeights.y;
    vec4 eyePosition = u_modelViewMatrix * vec4(position, 1.0);
    vec3 eyeNormal = normalize((u_modelViewMatrix * vec4(normal, 0.0)).xyz);
    float d = dot(eyeNormal, normalize(u_lightPos - eyePosition.xyz));
    if (u_useTwoSidedNormal != 0) {
        d = abs(d);
    }
    v_light = u_ambient + u_diffuse * max(d, 0.0);
    v_texCoord0 = a_texCoord0;
    v_texCoord1 = a_texCoord1;
    gl_Position = u_projMatrix * eyePosition;
}
